package com.callevo.paraffin;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: runs the app under Robolectric against the backend stand-in and carries out the steps of
 * -Dsteps (a file "@path", or steps separated by ";" or new lines, lines starting with "#" left out; the steps are
 * AppDriver.step's), printing the screen after each and drawing it into target/app-start.png.
 * Not matched by surefire's *Test pattern: run it with mvn test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // With no -Dsteps the default is empty, so only the launch screen is printed and drawn and
        // no step runs.
        String steps = System.getProperty("steps", "");
        // "@path" reads the steps from that file as UTF-8, with the path taken relative to the
        // working directory.
        if (steps.startsWith("@")) {
            steps = new String(Files.readAllBytes(Paths.get(steps.substring(1))), StandardCharsets.UTF_8);
        }
        AppDriver app = new AppDriver();
        try {
            app.launch();
            System.out.println("== start ==\n" + app.screen());
            // Comment lines are blanked before the split, so a ";" inside a "#" line never becomes
            // a step. For example "a;b\n# c;d\ne" gives a, b and e, plus empty pieces.
            for (String step : steps.replaceAll("(?m)^\\s*#.*$", "").split("[;\n]")) {
                // Empty pieces come from removed comments, a trailing ";" or blank lines.
                if (step.trim().isEmpty()) {
                    continue;
                }
                long began = System.currentTimeMillis();
                app.step(step);
                System.out.println("== " + step.trim() + " (" + (System.currentTimeMillis() - began) + " ms) ==\n" + app.screen());
                // The screen is drawn after every step, so the picture holds the last screen
                // reached even if a later step throws.
                app.screenshot(new File("target/app-start.png"));
            }
            // This also draws the screen when there are no steps, so the file exists after any
            // successful launch.
            app.screenshot(new File("target/app-start.png"));
            System.out.println("screenshot: target/app-start.png");
        } finally {
            app.close();
        }
    }

    public static void main(String[] args) {
        // The exit code is 0 only when the test passed, so scripts can check it.
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }
}
