import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import DorvaFen.PluginTestBase;

/**
 * Does Unity's part (set up as in PluginTestBase), and no more: sends each line of the file named by
 * -Dmessages to the plug-in and prints what comes back. A line "mfsdk.googlePay" or "mfsdk.amazonPay"
 * is a tap on the shown pay-center page.
 * Run: mvn -B test -Dtest=UnityHostExample -Dmessages=example/messages.txt
 */
public class UnityHostExample extends PluginTestBase {

    private static final List<String> SHOWN_TAGS = Arrays.asList("Unity", "Facebook", "AppsFlyer", "MFServer");
    private int logsShown;
    private Activity page;

    @Test
    public void run() throws Exception {
        for (String line : Files.readAllLines(Paths.get(System.getProperty("messages")))) {
            if (line.trim().isEmpty()) {
                continue;
            }
            System.out.println("\nUnity -> " + line);
            if (line.startsWith("mfsdk.")) {
                Object mfsdk = shadowOf((WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0))
                        .getJavascriptInterface("mfsdk");
                mfsdk.getClass().getMethod(line.substring("mfsdk.".length()).replace("()", "")).invoke(mfsdk);
            } else {
                send(line);
            }
            awaitReplies();
        }
    }

    // Runs the main looper until nothing new has come for half a second, or ten seconds have passed.
    private void awaitReplies() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 500 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (printNew()) {
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(50);
        }
    }

    private boolean printNew() throws Exception {
        boolean any = false;
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsShown < logs.size(); logsShown++) {
            ShadowLog.LogItem item = logs.get(logsShown);
            if (SHOWN_TAGS.contains(item.tag)) {
                System.out.println(item.tag + " <- " + item.msg);
                any = true;
            }
        }
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            StringBuilder extras = new StringBuilder();
            Bundle bundle = intent.getExtras();
            for (String key : bundle == null ? new TreeSet<String>() : new TreeSet<String>(bundle.keySet())) {
                extras.append(' ').append(key).append('=').append(bundle.get(key));
            }
            System.out.println("started " + intent.getComponent().getClassName() + extras);
            Activity started = launch(intent);
            if (intent.hasExtra("R")) {
                page = started;
            }
            any = true;
        }
        return any;
    }
}
