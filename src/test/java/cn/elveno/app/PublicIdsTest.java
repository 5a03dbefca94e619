package cn.elveno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

/** The code once named 167 resources by their numeric id; public.xml pins each, and aapt must give it exactly that id. */
public class PublicIdsTest {
    @Test
    public void everyPinnedIdKeepsItsValue() throws Exception {
        String xml = new String(Files.readAllBytes(new File("src/main/res/values/public.xml").toPath()), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("<public type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x([0-9a-f]+)\"").matcher(xml);
        int n = 0;
        while (m.find()) {
            Class<?> type = Class.forName("cn.elveno.app.R$" + m.group(1));
            assertEquals(m.group(1) + "/" + m.group(2), Integer.parseInt(m.group(3), 16), type.getField(m.group(2)).getInt(null));
            n++;
        }
        assertTrue(n >= 167);
    }
}
