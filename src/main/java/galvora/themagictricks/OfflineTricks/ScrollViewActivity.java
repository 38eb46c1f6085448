/*
 * Reads the trick's extras from the launching intent as strings. It sets the title and description
 * text and passes the image url to an ImageLoader, which shows a placeholder until the download
 * arrives.
 */
package galvora.themagictricks.OfflineTricks;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import galvora.themagictricks.ImageLoader.ImageLoader;
import galvora.themagictricks.R;

/**
 * A scrolling page with one offline trick's title, image and description.
 */
public class ScrollViewActivity extends AppCompatActivity {

    @Nullable
    public String title, desc, imageUrl, video, catid, id;
    public ImageLoader imageLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scroll_view);

        // The title and catid arrive as CharSequence and id as a number.
        title = extra("title");
        desc = extra("desc");
        imageUrl = extra("Imageurl");
        video = extra("video");
        catid = extra("catid");
        id = extra("id");

        ((TextView) findViewById(R.id.txtTitle)).setText(title);
        ((TextView) findViewById(R.id.txtDesc)).setText(desc);
        imageLoader = new ImageLoader(this);
        // A null or empty url leaves the placeholder in place.
        imageLoader.DisplayImage(imageUrl, (ImageView) findViewById(R.id.imgTrick));
    }

    @Nullable
    private String extra(String key) {
        // Returns null when there are no extras or the key is absent. Any other value becomes its
        // String.valueOf text; an int 7, for example, gives "7".
        Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get(key);
        return value == null ? null : String.valueOf(value);
    }
}
