package galvora.themagictricks.BroadCaster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Receives the repeating alarm the fragments set and reminds the user to learn a trick.
 */
public class SampleBC extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // onReceive runs on the main thread, so the toast is shown directly; nothing in the intent
        // is read.
        Toast.makeText(context, "Time to learn a new magic trick!", Toast.LENGTH_SHORT).show();
    }
}
