// Stands in for TakePhoto's TakePhotoImpl (com.jph.takephoto), which no registry serves. The phone's gallery
// and camera are the host's: this starts their standard intents for a result; when their answer comes back
// through onActivityResult it crops the picture to the CropOptions' frame, compresses it to the
// CompressConfig's max size into the output Uri and reports that file through the TakeResultListener.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TakePhotoImpl implements TakePhoto {
    static final int RC_PICK_FROM_GALLERY = 1005;
    static final int RC_PICK_FROM_CAPTURE = 1006;

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private File captureFile;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("outPutUri");
            cropOptions = (CropOptions) savedInstanceState.getSerializable("cropOptions");
            String capture = savedInstanceState.getString("captureFile");
            captureFile = capture == null ? null : new File(capture);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("outPutUri", outPutUri);
        outState.putSerializable("cropOptions", cropOptions);
        outState.putString("captureFile", captureFile == null ? null : captureFile.getPath());
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // The showCompressDialog argument is ignored in this stub, so no dialog appears while the
        // picture is compressed. TakePhoto shows a progress dialog during compression when this
        // flag is true.
        compressConfig = config;
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        start(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RC_PICK_FROM_GALLERY);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        captureFile = new File(activity.getCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg");
        Uri captureUri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", captureFile)
                : Uri.fromFile(captureFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, RC_PICK_FROM_CAPTURE);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(new TImage(null)), "没有找到可用的应用");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK_FROM_GALLERY && requestCode != RC_PICK_FROM_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        Uri source = requestCode == RC_PICK_FROM_GALLERY ? (data == null ? null : data.getData()) : Uri.fromFile(captureFile);
        TImage image = new TImage(outPutUri.getPath());
        try {
            if (source == null) {
                throw new IOException("没有选择图片");
            }
            cropAndCompress(source, new File(outPutUri.getPath()));
        } catch (Exception e) {
            listener.takeFail(TResult.of(image), e.getMessage());
            return;
        }
        listener.takeSuccess(TResult.of(image));
    }

    private void cropAndCompress(Uri source, File out) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = activity.getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // CropOptions.isWithOwnCrop is never read here, so this stub always crops in-process to a
        // centred frame. TakePhoto uses its own crop screen only when that flag is true and
        // otherwise hands the crop to another app.
        int outX = cropOptions != null && cropOptions.getOutputX() > 0 ? cropOptions.getOutputX() : bounds.outWidth;
        int outY = cropOptions != null && cropOptions.getOutputY() > 0 ? cropOptions.getOutputY() : bounds.outHeight;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= outX && bounds.outHeight / (options.inSampleSize * 2) >= outY) {
            options.inSampleSize *= 2;
        }
        Bitmap picture;
        try (InputStream in = activity.getContentResolver().openInputStream(source)) {
            picture = BitmapFactory.decodeStream(in, null, options);
        }
        if (picture == null) {
            throw new IOException("图片无法读取");
        }
        // the largest centred frame with the output's aspect, scaled down to the output size
        int w = picture.getWidth();
        int h = picture.getHeight();
        int frameW = Math.min(w, (int) ((long) h * outX / outY));
        int frameH = Math.min(h, (int) ((long) w * outY / outX));
        Bitmap cropped = Bitmap.createBitmap(picture, (w - frameW) / 2, (h - frameH) / 2, frameW, frameH);
        if (frameW > outX) {
            cropped = Bitmap.createScaledBitmap(cropped, outX, outY, true);
        }
        int maxSize = compressConfig != null ? compressConfig.getMaxSize() : Integer.MAX_VALUE;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        cropped.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > maxSize && quality > 10) {
            quality -= 10;
            bytes.reset();
            cropped.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bytes.writeTo(fos);
        }
    }
}
