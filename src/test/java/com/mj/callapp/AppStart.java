package com.mj.callapp;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import backend.BackendServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start command (README), not a test of the normal run (app/pom.xml leaves it out):
 * starts the backend stand-in, boots the app from its manifest (MainApplication, with what Robolectric's
 * single process leaves out of a device's start put back: {@link HostApplication}), then the launcher activity of the manifest's MAIN/LAUNCHER filter), follows the screens
 * the app opens until none opens any more, prints the texts of the screen it reached and saves a
 * PNG of it to target/app-start.png.
 *
 * <pre>mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false</pre>
 *
 * -Dcallapp.start.settle=SECONDS: how long a screen must stay without opening another one (4).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = HostApplication.class)
public class AppStart {

    @BeforeClass
    public static void startBackend() throws IOException {
        // Before the Application is created, so the app's Retrofit client sees callapp.backend.url.
        BackendServer.start(0);
        // The device's keystore, which the sign-in keeps the credentials' key in.
        androidkeystore.AndroidKeyStoreStandIn.install();
        System.out.println("Backend stand-in: " + BackendServer.current().baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void start() throws Exception {
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName());
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch == null) throw new AssertionError("the manifest declares no MAIN/LAUNCHER activity");
            Activity screen = follow(app, launch);
            System.out.println("Screen reached: " + screen.getClass().getName());
            System.out.println("Texts on the screen:");
            printTexts(screen.getWindow().getDecorView(), "  ");
            File png = new File("target/app-start.png");
            savePng(screen.getWindow().getDecorView(), png);
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            DefaultContextExtKt.stopKoin();
        }
    }

    /** Starts the intent's activity and each activity it goes on to start; returns the last one. */
    private static Activity follow(Application app, Intent intent) throws Exception {
        long settleMs = Long.getLong("callapp.start.settle", 4) * 1000;
        Activity current = null;
        for (int hops = 0; hops < 10 && intent != null; hops++) {
            ComponentName component = intent.getComponent();
            System.out.println("Starting " + component.getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            current = controller.get();
            intent = null;
            long quietSince = System.currentTimeMillis();
            while (System.currentTimeMillis() - quietSince < settleMs) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Intent next = Shadows.shadowOf(app).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    intent = next;
                    break;
                }
                Thread.sleep(100);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return current;
    }

    /** Texts of TextViews (and their hints) and of Compose semantics, in tree order. */
    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) System.out.println(indent + text.getText());
            else if (text.getHint() != null && text.getHint().length() > 0) System.out.println(indent + "[" + text.getHint() + "]");
        }
        if (view instanceof ViewRootForTest) {
            printSemantics(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), indent);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i), indent);
        }
    }

    private static void printSemantics(SemanticsNode node, String indent) {
        for (Map.Entry<? extends SemanticsPropertyKey<?>, ?> entry : node.getConfig()) {
            String key = entry.getKey().getName();
            if (key.equals("Text") || key.equals("EditableText") || key.equals("ContentDescription")) {
                Object value = entry.getValue();
                String shown = value instanceof List ? String.join(" ", ((List<?>) value).stream().map(String::valueOf).toList()) : String.valueOf(value);
                if (!shown.isEmpty()) System.out.println(indent + (key.equals("Text") ? shown : "[" + shown + "]"));
            }
        }
        for (SemanticsNode child : node.getChildren()) printSemantics(child, indent);
    }

    private static void savePng(View root, File file) throws IOException {
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
