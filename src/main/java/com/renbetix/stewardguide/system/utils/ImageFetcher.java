package com.renbetix.stewardguide.system.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.renbetix.stewardguide.goodsPic.entity.CommodityFileVO;
import com.renbetix.stewardguide.goodsPic.entity.ImageVO;

import java.io.File;
import java.util.List;

/**
 * Reads the pictures on the phone from the media store, newest first.
 */
public class ImageFetcher {

    private final Context mContext;

    public ImageFetcher(Context context) {
        this.mContext = context;
    }

    private Cursor queryImages() {
        ContentResolver cr = mContext.getContentResolver();
        return cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
    }

    /**
     * 把手机里的图片加到dataList，已选中的（在selected里的）标为选中
     */
    public void getImagesBucketList(List<ImageVO> dataList, List<CommodityFileVO> selected) {
        Cursor cursor = queryImages();
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (Utility.isEmpty(path) || !new File(path).exists()) {
                    continue;
                }
                ImageVO vo = new ImageVO();
                vo.setSourcePath(path);
                vo.setThumbnailPath(path);
                if (selected != null) {
                    for (CommodityFileVO fileVO : selected) {
                        if (fileVO.getFile() != null && path.equals(fileVO.getFile().getPath())) {
                            vo.setIsSelected(true);
                            break;
                        }
                    }
                }
                dataList.add(vo);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * 最新的一张图片（刚拍的照片），没有时返回空的ImageVO
     */
    public ImageVO buildImagesBucketListForOne() {
        ImageVO vo = new ImageVO();
        Cursor cursor = queryImages();
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    vo.setSourcePath(cursor.getString(0));
                    vo.setThumbnailPath(cursor.getString(0));
                }
            } finally {
                cursor.close();
            }
        }
        return vo;
    }
}
