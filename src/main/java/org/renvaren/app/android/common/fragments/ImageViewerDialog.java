/*
 * Shows an image from the app's assets in a titleless, dimmed dialog anchored to the bottom of the
 * window. The asset path comes from the arguments bundle built by newInstance and is read in
 * onCreate; onCreateView only finds the image view. onStart sizes the window to the full width and
 * 30 px less than the full height, then decodes the asset into a bitmap and hands it to the
 * TouchImageView, so the image is decoded again each time the dialog starts.
 */
package org.renvaren.app.android.common.fragments;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;

import org.renvaren.app.android.common.R;
import org.renvaren.app.android.common.components.TouchImageView;
import org.renvaren.app.android.common.util.DisplayUtils;

/**
 * Displays a modal image viewer dialog that displays an image.
 */
public class ImageViewerDialog extends BaseFragment {
    private String imageFilename;
    private TouchImageView imageView;

    private void applyWindowLayout() {
        final int width = DisplayUtils.getWindowWidth(getActivity());
        // Leaves a 30 px strip uncovered at the top, e.g. 1920 becomes 1890.
        final int height = DisplayUtils.getWindowHeight(getActivity()) - 30;

        // Position the dialog at the bottom of the screen
        final int gravity = Gravity.BOTTOM;
        final Window window = getDialog().getWindow();

        final WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        params.width = width;
        params.height = height;

        window.setAttributes(params);

        if (!isDimBehind()) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * Instances need this factory, since onCreate reads the "image-filename" argument it stores.
     */
    public static ImageViewerDialog newInstance(String filename) {
        ImageViewerDialog dialog = new ImageViewerDialog();
        Bundle args = new Bundle();
        args.putString("image-filename", filename);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The path is relative to the assets folder; if opening fails the error is only printed.
     * BitmapFactory decodes the whole image at full size.
     */
    private Bitmap loadBitmap(String filename) {
        AssetManager assetManager = getActivity().getAssets();
        InputStream stream = null;
        try
        {
            stream = assetManager.open(filename);
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }

        return BitmapFactory.decodeStream(stream);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set up the view for this fragment
        View rootView = inflater.inflate(R.layout.dialog_image_viewer, container, false);

        imageView = rootView.findViewById(R.id.imgView);

        return rootView;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageFilename = getArguments().getString("image-filename");
        setStyle(STYLE_NO_TITLE, 0);
        setDimBehind(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Layout first, then the bitmap is decoded on the UI thread.
        applyWindowLayout();

        Bitmap bitmap = loadBitmap(imageFilename);
        imageView.setImageBitmap(bitmap);
    }
} // class
