package kr.co.elvotra.dfon;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): runs the app the way Android starts it, with Robolectric as the host.
 * Not part of the test run; started only by that command. Settings (system properties):
 * dfon.login=CHANNEL:id:password to log in first, dfon.menu=menu id name of a drawer item to open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        Host host = Host.launch();
        // the app's note before it asks for permissions: the user goes on
        if (host.top() instanceof A00_LoddingActivity && Host.dialog() != null) {
            host.answerDialog(android.app.AlertDialog.BUTTON_POSITIVE);
        }
        String login = System.getProperty("dfon.login", "");
        if (!login.isEmpty()) {
            String[] part = login.split(":", 3);
            host.logIn(part[0], part.length > 1 ? part[1] : "", part.length > 2 ? part[2] : "");
        }
        String menu = System.getProperty("dfon.menu", "");
        if (!menu.isEmpty()) host.openMenu(menu);

        Activity top = host.top();
        System.out.println("On top: " + (top == null ? "nothing" : top.getClass().getName()));
        System.out.println(host.screenText());
        if (top == null) return;
        View screen = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }
}
