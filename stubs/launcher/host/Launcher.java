// Stand-in for the host app's start: runs the bundle from MainActivity under Robolectric and reads one action a line
// from standard input; after each it prints what the stand-ins logged and the visible texts of the screen on top.
//   type TARGET TEXT   type TEXT into the edit field TARGET (an id name, a text or a hint)
//   tap TARGET         tap the view with that id name or text (a list row taps its item)
//   back               the back key
//   swipe TARGET       drag a finger leftwards across the view TARGET (to its next page)
//   wait SECONDS       wait that long (timers and animations run on)
//   shot NAME          save the screen on top to target/shots/NAME.png
//   # ...              a comment
// The app's preferences and databases are kept in target/appdata from one start to the next, as a device keeps an
// installed app's data; deleting that folder (or mvn clean) starts afresh.
package host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void run() throws Exception {
        keepData(new File("target/appdata"));
        Host host = Host.start();
        System.out.print(host.newLogs() + host.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] words = line.split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "type":
                        host.type(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "tap":
                        host.tap(line.substring(4).trim());
                        break;
                    case "back":
                        host.back();
                        break;
                    case "swipe":
                        host.swipe(words[1]);
                        break;
                    case "wait":
                        host.waitFor(Integer.parseInt(words[1]));
                        break;
                    case "shot":
                        System.out.println("saved " + host.shot(words[1]));
                        break;
                    default:
                        System.out.println("actions: type TARGET TEXT | tap TARGET | back | swipe TARGET | wait SECONDS | shot NAME");
                        continue;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
            if (host.activity() == null || host.activity().isFinishing()) {
                System.out.println("== the app has closed");
                break;
            }
            System.out.print(host.newLogs() + host.screen());
        }
        Host.waitForPreferenceWrites();
    }

    /** The app's preferences and databases folders become links to their folders in kept, made on the first start. */
    private static void keepData(File kept) throws IOException {
        File dataDir = RuntimeEnvironment.getApplication().getDataDir();
        for (String name : new String[]{"shared_prefs", "databases"}) {
            Path folder = Files.createDirectories(new File(kept, name).getAbsoluteFile().toPath());
            Path link = new File(dataDir, name).toPath();
            if (Files.exists(link)) { // what this process wrote before the app's first page
                try (Stream<Path> paths = Files.walk(link)) {
                    for (Path path : (Iterable<Path>) paths.sorted(Comparator.reverseOrder())::iterator) {
                        Files.delete(path);
                    }
                }
            }
            Files.createSymbolicLink(link, folder);
        }
    }
}
