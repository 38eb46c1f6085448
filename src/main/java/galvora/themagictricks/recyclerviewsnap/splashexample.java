/*
 * Activity that plays a splash transition once when created: the background slides up by 1900
 * pixels, the clover fades out and the splash text slides down while fading, while the home text
 * and menu layouts both start the same frombottom animation at once.
 */
package galvora.themagictricks.recyclerviewsnap;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import galvora.themagictricks.R;

public class splashexample extends AppCompatActivity {

    public ImageView backgroundImage;
    public ImageView cloverImage;
    public LinearLayout splashTextLayout;
    public LinearLayout homeTextLayout;
    public LinearLayout menuLayout;
    public Animation slideUpAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashexample);

        slideUpAnimation = AnimationUtils.loadAnimation(this,R.anim.frombottom);

        backgroundImage=  (ImageView) findViewById(R.id.bgapp);
        cloverImage = (ImageView) findViewById(R.id.clover);
        splashTextLayout = (LinearLayout) findViewById(R.id.textsplash);
        homeTextLayout = (LinearLayout) findViewById(R.id.texthome);
        menuLayout = (LinearLayout) findViewById(R.id.menus);

        // The start delays stagger the effects: the background and splash text begin after 300 ms
        // and the clover after 600 ms, each running 800 ms, so the clover finishes last at 1400
        // ms.
        backgroundImage.animate().translationY(-1900).setDuration(800).setStartDelay(300);
        cloverImage.animate().alpha(0f).setDuration(800).setStartDelay(600);
        splashTextLayout.animate().translationY(140).alpha(0f).setDuration(800).setStartDelay(300);
        homeTextLayout.startAnimation(slideUpAnimation);
        menuLayout.startAnimation(slideUpAnimation);
    }
}
