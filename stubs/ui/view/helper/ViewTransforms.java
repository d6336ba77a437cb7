// Stand-in for the ViewTransforms helper the app shipped without a public package (not served): null-safe view transform setters.
package ui.view.helper;

import android.view.View;

public class ViewTransforms {
    public static void rotate(View view, float degree) {
        if (view != null) {
            view.setRotation(degree);
        }
    }

    public static void setRotationAngle(View view, float degree) {
        rotate(view, degree);
    }

    public static void setAlpha(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    public static void setScaleY(View view, float scaleY) {
        if (view != null) {
            view.setScaleY(scaleY);
        }
    }

    public static void setTranslationX(View view, float translationX) {
        if (view != null) {
            view.setTranslationX(translationX);
        }
    }

    public static void setTranslationY(View view, float translationY) {
        if (view != null) {
            view.setTranslationY(translationY);
        }
    }
}
