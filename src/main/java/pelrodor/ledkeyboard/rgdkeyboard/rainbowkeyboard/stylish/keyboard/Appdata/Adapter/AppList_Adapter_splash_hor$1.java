/*
 * Opens the link stored for one list row when the row is tapped, by handing a view intent for that
 * URI to whatever app can handle it. The owner adapter supplies both the link list and the context
 * used to start the activity.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.Appdata.Adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import unnamed.AppList_Adapter_splash_hor;

public class AppList_Adapter_splash_hor$1 implements View.OnClickListener {

    public final AppList_Adapter_splash_hor owner;
    public final int position;

    public AppList_Adapter_splash_hor$1(AppList_Adapter_splash_hor adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse(owner.appLinks.get(position));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            owner.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(owner.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
