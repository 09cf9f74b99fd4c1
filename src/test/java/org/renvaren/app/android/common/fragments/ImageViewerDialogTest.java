/*
 * Tests ImageViewerDialog with native graphics, so bitmaps decode to their real sizes. An asset
 * image is shown in the dialog's image view, and the window spans the width, is 30 pixels shorter
 * than the window height, sits at the bottom and dims what is behind it. A missing asset leaves a
 * drawable with no bitmap.
 */
package org.renvaren.app.android.common.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import org.junit.Test;
import org.renvaren.app.android.common.AppFixture;
import org.renvaren.app.android.common.R;
import org.renvaren.app.android.common.util.DisplayUtils;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewerDialogTest extends AppFixture {

    private ImageViewerDialog showImage(String filename) {
        ImageViewerDialog dialog = ImageViewerDialog.newInstance(filename);
        show(dialog);
        return dialog;
    }

    private static ImageView image(ImageViewerDialog dialog) {
        return (ImageView) dialog.getDialog().findViewById(R.id.imgView);
    }

    @Test
    public void showsAssetImageAtTheBottom() {
        ImageViewerDialog dialog = showImage("tiny.png");
        // tiny.png is expected to be an asset 2 pixels wide.
        assertEquals(2, ((BitmapDrawable) image(dialog).getDrawable()).getBitmap().getWidth());

        WindowManager.LayoutParams params = dialog.getDialog().getWindow().getAttributes();
        assertEquals(DisplayUtils.getWindowWidth(activity), params.width);
        // Here the top margin is 30 pixels, so for example a window height of 800 gives 770.
        assertEquals(DisplayUtils.getWindowHeight(activity) - 30, params.height);
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
    }

    @Test
    public void missingAssetShowsNoImage() {
        // The drawable is still a BitmapDrawable, but its bitmap is null.
        assertNull(((BitmapDrawable) image(showImage("missing.png")).getDrawable()).getBitmap());
    }
}
