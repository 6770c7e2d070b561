// Stand-in for ACProgressLite (cc.cloudist.acp:library), not served by Maven Central: a small
// dialog with a spinner in the theme colour. Only the members the app calls.
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ProgressBar;

public class ACProgressFlower extends Dialog {

    private ACProgressFlower(Builder builder) {
        super(builder.mContext);
        float density = builder.mContext.getResources().getDisplayMetrics().density;
        ProgressBar spinner = new ProgressBar(builder.mContext);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(builder.mThemeColor));
        int padding = (int) (20 * density);
        spinner.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x80000000);
        background.setCornerRadius(8 * density);
        spinner.setBackground(background);
        setContentView(spinner);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static class Builder {
        private final Context mContext;
        private int mThemeColor = Color.WHITE;

        public Builder(Context context) {
            mContext = context;
        }

        /** Spin direction of the petals; the plain spinner has one. */
        public Builder direction(int direction) {
            return this;
        }

        public Builder themeColor(int themeColor) {
            mThemeColor = themeColor;
            return this;
        }

        /** Colour the petals fade to; the plain spinner does not fade. */
        public Builder fadeColor(int fadeColor) {
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }
}
