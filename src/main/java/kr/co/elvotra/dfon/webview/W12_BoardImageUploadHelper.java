/*
 * Picks an image for the board editor, shrinks it, writes it as a PNG to a fixed path on external
 * storage, uploads that file, and then loads the URL the server returns into a web view.
 * getInstance builds a new helper bound to the given activity and web view and also stores it in
 * the static mHelper. open asks the activity to start the image pick, and updateContent handles
 * the Uri that comes back. Every pick reuses the same temp file.
 */
package kr.co.elvotra.dfon.webview;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import kr.co.elvotra.dfon.model.ImageUploadModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.net.task.ImageUploadTask;

public class W12_BoardImageUploadHelper{
    /**
     * Holds the helper made by the latest getInstance call. The upload callback reads the web view
     * through this field, so the result goes to the view of whichever helper was created last.
     */
    static W12_BoardImageUploadHelper mHelper;
    private final String LOG_TAG = getClass().getSimpleName();

    W10_BoardWriteActivity boardWriteActivity;
    WebView mWebView ;
    private W12_BoardImageUploadHelper(W10_BoardWriteActivity boardWriteActivity) {
        this.boardWriteActivity = boardWriteActivity;
    }

    /**
     * Each call replaces mHelper with a new helper instead of reusing the old one, so older
     * instances are no longer the ones the upload callback reaches.
     */
    public static final W12_BoardImageUploadHelper getInstance(
        W10_BoardWriteActivity daumWriteActivity, WebView mWebView) {
        mHelper = null;
        mHelper = new W12_BoardImageUploadHelper(daumWriteActivity);
        mHelper.mWebView=mWebView;
        return mHelper;
    }

    public void callGallery(int request_code) {
        boardWriteActivity.startImagePick();
    };

    /**
     * Reads the file-system path column for the Uri and returns only the part after the last
     * slash, so "/x/Pictures/cat.png" gives "cat.png". A path with no slash gives lastIndexOf -1,
     * so the whole path is returned. Returns null when there is no cursor or the column value is
     * null.
     */
    public String getImageNameToUri(Uri data) {
        String[] proj = {MediaStore.Images.Media.DATA}; //경로
        Cursor cursor = boardWriteActivity.managedQuery(data, proj, null, null, null);
        if (cursor == null) {
            return null;
        }
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();

        String imgPath = cursor.getString(column_index);
        if (imgPath == null) {
            return null;
        }
        String imgName = imgPath.substring(imgPath.lastIndexOf("/") + 1);

        return imgName;
    }

    public final void open() {
        callGallery(W12_BoardImageUploadHelper.DOWN_LOAD_BOARD_IMG_CODE);
    }

    private final String GALLERY = "/dfapp_temp.png";

    public final static int DOWN_LOAD_BOARD_IMG_CODE = 3001;

    public final void updateContent(Uri data) {
        // 선택한 이미지의 이미지 경로 가져오기
        if (data == null) {
            boardWriteActivity.setToastMessge("선택된 이미지가 없습니다.");
        } else {
            try {
                getImageNameToUri(data);
                Bitmap bm = MediaStore.Images.Media.getBitmap(boardWriteActivity.getContentResolver(),
                    data);
                float fHeight = (float) bm.getHeight();
                float fWidth = (float) bm.getWidth();
                // Only images wider than 700 px are scaled, and the aspect ratio is kept. fRate is
                // the target percentage: a 1400x1000 image gives fRate = 700 / 14 = 50 and becomes
                // 700x500. Narrow but tall images keep their size.
                if (fWidth > 700) {
                    float fRate = 700 / (fWidth / 100);
                    bm = Bitmap.createScaledBitmap(bm, (int) (fWidth * (fRate / 100)),
                        (int) (fHeight * (fRate / 100)), true);
                }
                // PNG is lossless, so Android ignores this quality value in the compress call
                // below.
                int quality = 100;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // 정해놓은 퀄리티와 비율로 파일 타입으로 압축 한다.
                bm.compress(Bitmap.CompressFormat.PNG, quality, baos);
                byte[] bitmapDataVisitcard = baos.toByteArray();
                File sdCard = Environment.getExternalStorageDirectory();
                // /dfapp_temp.png로 파일을 생성한다.
                File file = new File(sdCard + GALLERY);
                // 생성한 파일이 없다면 파일을 생성한다.
                if (file.exists() == false) {
                    // FileOutputStream below truncates an existing file, so no bytes from an
                    // earlier, larger image remain after the write.
                    file.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(bitmapDataVisitcard);
                    fos.flush();
                } finally {
                    // Closing in finally releases the stream even if the write fails. The
                    // IOException still reaches the catch below and becomes a toast.
                    fos.close();
                }

                // 선택한 이미지 사이즈 구하기
                File f = new File(Environment.getExternalStorageDirectory() + GALLERY);
                // The task gets the File here and the same path as a string through execute. The
                // callback expects "data" to hold an ImageUploadModel and, on success, "result" to
                // hold the URL to load.
                ImageUploadTask task = new ImageUploadTask(boardWriteActivity,
                    boardWriteActivity.myWebView,
                    f, new ResultCallback2() {
                    @Override
                    public void callback(HashMap<String, Object> data) {
                        ImageUploadModel resultData = (ImageUploadModel) data
                            .get("data");
                        // Status is compared as the string "true". Any other value, including
                        // null, shows the server's error description instead.
                        if ("true".equals(resultData.getStatus())) {
                            String result = (String) data.get("result");
                            mHelper.mWebView.loadUrl(result);

                        } else {
                            boardWriteActivity.setToastMessge(resultData.getError_description());
                        }
                    }
                });

                task.execute(Environment.getExternalStorageDirectory() + GALLERY);
            } catch (FileNotFoundException e) {
                // FileNotFoundException is a subclass of IOException, so it must be caught first.
                // It covers the picked image or the temp file failing to open.
                boardWriteActivity.setToastMessge("파일이 존재 하지 않습니다.");
            } catch (IOException e) {
                boardWriteActivity.setToastMessge("이미지 처리중 알수없는 오류가 발생 하였습니다.");
            }
        }
    }

}
