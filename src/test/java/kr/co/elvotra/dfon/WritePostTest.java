/*
 * A Robolectric test that runs the UCC write flow for a logged-in user. A helper registers a fake
 * media provider and a PNG stream for one gallery URI. The test then opens the write page from the
 * board and feeds that URI back as the picker's result. The upload result reaches the page as a
 * callback URL. Finishing the post is checked by counting the stub server's "ucc?" list requests
 * before and after.
 */
package kr.co.elvotra.dfon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import kr.co.elvotra.dfon.webview.W10_BoardWriteActivity;
import kr.co.elvotra.dfon.webview.W11_BoardWriteAppInterface;
import stub.server.StubServer;

/** A logged-in user writes a UCC post: the write check, the write page, an image picked, scaled and uploaded, the list reloaded. */
@RunWith(RobolectricTestRunner.class)
public class WritePostTest {


    /** The gallery: one PNG picture, as the media provider hands it out. */
    static Uri galleryPicture(Activity activity) throws Exception {
        // Fixed content URI that the provider and the registered input stream both answer for.
        Uri picture = Uri.parse("content://media/external/images/media/7");
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // Each query, whatever its arguments, returns one row whose DATA column is a file
                // path, the column apps read to turn a media URI into a path.
                MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
                cursor.addRow(new Object[] {"/sdcard/DCIM/boss.png"});
                return cursor;
            }
            @Override public String getType(Uri uri) { return "image/png"; }
            // Insert, delete and update do nothing; the test only reads.
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 900 x 300 RGB image, left at its default black pixels, encoded as PNG bytes that the
        // resolver hands out for the URI.
        ImageIO.write(new BufferedImage(900, 300, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        return picture;
    }

    @Test
    public void writeAUccPostWithAnImage() throws Exception {
        Host host = LaunchTest.launchAndAllow();
        host.logIn("DNF", "dnfuser", "dnfpass12");
        BoardsTest.board(host, "menu5_2", R.id.uccBordList);
        // Choosing category index 1 makes the write button visible; that category is carried into
        // the write URL as category=1.
        BoardsTest.select(host, R.id.uccBordSelect, 1);
        B00_DFMainActivity main = host.top(B00_DFMainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.uccBordWrite).getVisibility());

        host.click(R.id.uccBordWrite);
        // Clicking write first asks the server whether writing is allowed on the ucc board.
        assertTrue(StubServer.requests.contains("board_write_state?{board=ucc}"));
        W10_BoardWriteActivity write = host.top(W10_BoardWriteActivity.class);
        assertEquals(main.getString(R.string.WRITE_UCC) + "&category=1", shadowOf(write.myWebView).getLastLoadedUrl());
        assertEquals(main.appTitleText.getText().toString(), ((TextView) write.findViewById(R.id.boardWriteTitle)).getText().toString());

        // The page asks for an image: the gallery opens; the picture picked is made a PNG and uploaded.
        // (Under Robolectric's legacy graphics every picture decodes as 100 x 100, so the scaling to
        // 700 pixels wide is not seen here.)
        W11_BoardWriteAppInterface page = (W11_BoardWriteAppInterface) shadowOf(write.myWebView).getJavascriptInterface("DnfApp");
        page.dnfAppImageUpload();
        host.settle();
        assertEquals(Intent.ACTION_PICK, host.external.get(host.external.size() - 1).getAction());
        // The picker result is delivered by hand with request code 700, the code the activity
        // checks before it reads the picked URI.
        shadowOf(write).callOnActivityResult(700, Activity.RESULT_OK, new Intent().setData(galleryPicture(write)));
        host.settle();
        // The stub server stores the first upload as upload_1.png.
        String uploaded = "http://127.0.0.1:18080/files/upload_1.png";
        // The server's JSON ends in a newline. script() escapes only the quotes, and the app sends
        // that newline as a literal backslash-n, so the replace makes the expected URL match.
        assertEquals(WebBridgeTest.script("imageupload_callback", "{\"status\":\"true\",\"url\":\"" + uploaded + "\"}\n")
                .replace("\n", "\\n"), shadowOf(write.myWebView).getLastLoadedUrl());

        // The page says the post is written: the page closes and the list is loaded again.
        int lists = (int) StubServer.requests.stream().filter(r -> r.startsWith("ucc?")).count();
        page.dnfBoardWriteFinish();
        host.settle();
        assertEquals("작성한 글이 등록되었습니다", Host.lastToast());
        host.top(B00_DFMainActivity.class);
        assertEquals(lists + 1, StubServer.requests.stream().filter(r -> r.startsWith("ucc?")).count());
    }
}
