/*
 * Reads its extras as text and loads the YouTube embed url for the video id into a
 * JavaScript-enabled WebView. It shows a Buy button only when a non-empty buyUrl came with the
 * intent. The related list comes from getrandomVidoes on a fresh DBHandlerCategory. A tap builds a
 * new intent from that Category and starts another instance of this activity on top, so Back steps
 * through each video viewed.
 */
package galvora.themagictricks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import galvora.themagictricks.DbHandler.Category;
import galvora.themagictricks.DbHandler.DBHandlerCategory;
import galvora.themagictricks.adapter.RelatedVideoAdapter;

/**
 * Plays one video in the YouTube embed page, shows its title, a Buy button for shop items, and a
 * list of random related videos; a tap on one opens this screen for it.
 */
public class categoriesVideos extends AppCompatActivity {

    @Nullable
    public String video, title, catid, id, page, buyUrl, price;
    public boolean isBuy;
    public TextView txtTitle;
    public WebView webView;
    public Button btnBuy;
    public ListView relatedList;
    public DBHandlerCategory handlerCategory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories_videos);
        // getSupportActionBar returns null when the theme has no action bar, so this line needs a
        // theme that has one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Starters put some values as CharSequence and "id" as a number, so every extra is read
        // as an Object and turned into a String.
        video = extra("video");
        title = extra("title");
        catid = extra("catid");
        id = extra("id");
        page = extra("page");
        buyUrl = extra("buyUrl");
        price = extra("price");
        // Read with a default of false. The Buy button below depends on buyUrl, not on this flag.
        isBuy = getIntent().getBooleanExtra("isBuy", false);

        txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(title);

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // With a null video, the concatenation gives a url ending in "embed/null".
        webView.loadUrl("https://www.youtube.com/embed/" + video);

        btnBuy = findViewById(R.id.btnBuy);
        // A null or empty buyUrl leaves the button's visibility as the layout inflated it. The
        // price text is set only when there is a buyUrl.
        if (buyUrl != null && !buyUrl.isEmpty()) {
            btnBuy.setText(price);
            btnBuy.setVisibility(View.VISIBLE);
            btnBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If no app can handle ACTION_VIEW for this url, startActivity throws
                    // ActivityNotFoundException.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(buyUrl)));
                }
            });
        }

        handlerCategory = new DBHandlerCategory(getApplicationContext());
        relatedList = findViewById(R.id.relatedList);
        relatedList.setAdapter(new RelatedVideoAdapter(this, handlerCategory.getrandomVidoes(), null));
        relatedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // The cast holds only while RelatedVideoAdapter returns Category rows as its
                // items.
                Category related = (Category) parent.getItemAtPosition(position);
                Intent intent = new Intent(categoriesVideos.this, categoriesVideos.class);
                intent.putExtra("video", related.getgrandParent());
                intent.putExtra("title", related.getName());
                intent.putExtra("catid", related.getCatId());
                // id is sent as text here, while other starters send a number. extra() reads both
                // the same way.
                intent.putExtra("id", String.valueOf(related.getId()));
                intent.putExtra("page", "1");
                startActivity(intent);
            }
        });
    }

    @Nullable
    private String extra(String key) {
        // Null when there are no extras or the key is missing. Otherwise String.valueOf of the
        // value, so an int 42 becomes "42".
        Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get(key);
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull android.view.MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home. Finishing returns to the
        // screen below.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
