// Stand-in for the ADSuyi ad SDK: one received ad. It shows as a plain view, where a tap on the
// ad is a click and its close control closes it; the ad that made it hears both.
package cn.admobiletop.adsuyi.ad.data;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ADSuyiAdInfo {

    /**
     * The ad that made an info: it hears what happens to it and says whether it was released.
     */
    public interface Owner {
        boolean isReleased();

        void onExpose(ADSuyiAdInfo adInfo);

        void onClick(ADSuyiAdInfo adInfo);

        void onClose(ADSuyiAdInfo adInfo);
    }

    final Owner owner;
    private final String platform;
    private final String label;

    public ADSuyiAdInfo(Owner owner, String platform, String label) {
        this.owner = owner;
        this.platform = platform;
        this.label = label;
    }

    public String getPlatform() {
        return platform;
    }

    public boolean isReleased() {
        return owner.isReleased();
    }

    /**
     * The ad's view: its label, which clicks the ad when tapped, above a close control that runs
     * close.
     */
    public View createView(Context context, String closeText, Runnable close) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(0xFFFFE082);
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(Color.BLACK);
        text.setTextSize(18);
        text.setPadding(24, 24, 24, 24);
        text.setOnClickListener(v -> owner.onClick(this));
        Button closeControl = new Button(context);
        closeControl.setText(closeText);
        closeControl.setOnClickListener(v -> close.run());
        view.addView(text);
        view.addView(closeControl);
        return view;
    }

    /**
     * Shows the ad in a dialog on the activity: showing exposes it, dismissing the dialog closes it.
     */
    public void showInDialog(Activity activity) {
        if (isReleased()) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(createView(activity, "Close", dialog::dismiss));
        dialog.setOnDismissListener(d -> owner.onClose(this));
        dialog.show();
        owner.onExpose(this);
    }
}
