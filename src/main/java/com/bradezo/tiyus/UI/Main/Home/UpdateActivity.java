/*
 * Runs the picture step of the identity check, with two image slots and a phone field. Tapping a
 * slot records it in index and offers camera or gallery through ChoosePictureUtils. The picked
 * image comes back in onActivityResult and goes to the system crop activity through cutImg. The
 * cropped 480x480 JPEG written to cut_picture_path is then loaded into the slot with Glide. index
 * and cut_picture_path are kept in the saved instance state, because the activity can be recreated
 * while the camera, gallery or crop screen is open. Submitting needs only a non-empty phone, and
 * confirming the dialog stores "ok" with PreferencesUtil.saveIndex and closes the screen.
 */
package com.bradezo.tiyus.UI.Main.Home;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Basic.BasicActivity;
import com.bradezo.tiyus.UI.View.BottomDialog;
import com.bradezo.tiyus.UI.View.MyDialog;
import com.bradezo.tiyus.utils.ChoosePictureUtils;
import com.bradezo.tiyus.utils.ImageTool;
import com.bradezo.tiyus.utils.PreferencesUtil;
import com.bumptech.glide.Glide;

import java.io.File;

import jh.app.android.basiclibrary.Constants;

public class UpdateActivity extends BasicActivity {
    private ImageView iv_pic_1, iv_pic_2;
    /**
     * Which slot the next crop fills: 1 for iv_pic_1, 0 for iv_pic_2. It is set on tap, before the
     * camera or gallery opens, and read when CUT_PHOTO returns.
     */
    private int index;
    private TextView tv_title;
    private int path = 1;
    private EditText ed_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        setBarHeight();
        setBlackTextStatusBar(false);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("身份实名验证");
        tv_title = findViewById(R.id.tv_title);
        ed_phone = findViewById(R.id.ed_phone);
        iv_pic_1 = findViewById(R.id.iv_pic_1);
        iv_pic_1.setOnClickListener(this);
        iv_pic_2 = findViewById(R.id.iv_pic_2);
        iv_pic_2.setOnClickListener(this);
        // Restored here so that a result delivered after recreation still knows its slot and its
        // crop file.
        if (savedInstanceState != null) {
            index = savedInstanceState.getInt("index");
            cut_picture_path = savedInstanceState.getString("cut_picture_path");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("index", index);
        outState.putString("cut_picture_path", cut_picture_path);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_pic_1:
                index = 1;
                new BottomDialog(this).builder()
                        .setOneButton(getString(R.string.camera_upload),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ChoosePictureUtils.openCamera(UpdateActivity.this);
                                    }
                                })
                        .setTwoButton(getString(R.string.gallery_upload),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ChoosePictureUtils.openAlbum(UpdateActivity.this);
                                    }
                                })
                        .setThreeButton(getString(R.string.cancel), null).show();
                break;
            case R.id.iv_pic_2:
                index = 0;
                new BottomDialog(this).builder()
                        .setOneButton(getString(R.string.camera_upload),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ChoosePictureUtils.openCamera(UpdateActivity.this);
                                    }
                                })
                        .setTwoButton(getString(R.string.gallery_upload),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ChoosePictureUtils.openAlbum(UpdateActivity.this);
                                    }
                                })
                        .setThreeButton(getString(R.string.cancel), null).show();
                break;
            case R.id.tv_login:
                String phone = ed_phone.getText().toString();
                // Only the phone is checked; the two pictures are not required for submitting.
                if (TextUtils.isEmpty(phone)) {
                    showToast("请将资料填写完整");
                } else {
                    new MyDialog(this).builder()
                            .setTitle(getString(R.string.hint))
                            .setMsg("已提交，请等待工作人员审核", R.color.black)
                            .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The flag is saved, and the screen closed, only from the
                                    // dialog's confirm button.
                                    PreferencesUtil.saveIndex(UpdateActivity.this, "ok");
                                    finish();
                                }
                            }).show();
                }
                break;
        }
    }

    /**
     * Absolute path of the file the crop activity writes to. cutImg sets it before each crop, and
     * the CUT_PHOTO branch reads it.
     */
    private String cut_picture_path;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result from the gallery, camera or crop changes nothing.
        if (resultCode != RESULT_OK)
            return;
        // The gallery returns a content Uri. Its MediaStore DATA column gives a file path, which
        // ImageTool turns back into a Uri for cropping.
        if (requestCode == ChoosePictureUtils.ALBUM) {
            if (data == null)
                return;
            String path = null;
            Uri uri = data.getData();
            if (uri == null)
                return;
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor c = getContentResolver().query(uri, filePathColumn, null, null, null);
            if (c == null)
                return;
            // An empty cursor leaves the path null, and cutImg then does nothing.
            if (c.moveToFirst())
                path = c.getString(c.getColumnIndex(filePathColumn[0]));
            // The cursor is closed before cropping, whether or not a row was found.
            c.close();
            cutImg(ImageTool.getUriByPath(this, path));
        } else if (requestCode == ChoosePictureUtils.CAMERA) {
            // This branch ignores data and crops whatever ChoosePictureUtils.imageUri points to.
            cutImg(ChoosePictureUtils.imageUri);
        } else if (requestCode == ChoosePictureUtils.CUT_PHOTO) {
            // cut_picture_path and index are kept in the instance state, so a recreated activity
            // still loads the crop into the tapped picture.
            Glide.with(this).load(cut_picture_path).into(index == 0 ? iv_pic_2 : iv_pic_1);
        }
    }

    private void cutImg(Uri uri) {
        if (uri == null) {
            return;
        }
        // Stored in the field because the crop result comes back through onActivityResult with
        // only the request code to go on.
        cut_picture_path = Constants.MAIN_PATH + "/" + Constants.getPhotoName();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // With return-data set to false below, the crop is written to this file rather than passed
        // back as a bitmap inside the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cut_picture_path)));
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG);
        intent.putExtra("outputX", 480); // 输出图片大小
        intent.putExtra("outputY", 480);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);//黑边
        intent.putExtra("return-data", false);
        // The CUT_PHOTO request code routes the result to the Glide branch of onActivityResult.
        startActivityForResult(intent, ChoosePictureUtils.CUT_PHOTO);
    }
}
