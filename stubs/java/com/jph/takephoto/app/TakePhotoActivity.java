// Stand-in for TakePhoto (com.jph.takephoto:takephoto_library), which no registry serves here.
// An Activity that owns a TakePhoto and hands its results back through takeSuccess / takeFail / takeCancel
// (also in the older one-string form: takeSuccess(path), takeFail(msg)).
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;

import com.jph.takephoto.model.TResult;

public class TakePhotoActivity extends Activity implements TakePhoto.TakeResultListener {

    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) takePhoto = new TakePhotoImpl(this, this);
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The library's version only logs, but this one passes the compressed path, or the
        // original path when there is none, on to takeSuccess(String).
        String path = result.getImage().getCompressPath();
        takeSuccess(path != null ? path : result.getImage().getOriginalPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        takeFail(msg);
    }

    @Override
    public void takeCancel() {
    }

    public void takeSuccess(String imagePath) {
    }

    public void takeFail(String msg) {
    }
}
