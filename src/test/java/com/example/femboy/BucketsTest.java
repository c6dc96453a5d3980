/*
 * Checks the bucket edges of FemboyManager's title, redstone power, text colour and description.
 * Each value is read just below and just above every edge, and the readings are joined into one
 * string, so one assertion covers the whole row and a failure shows every bucket at once. A fresh
 * server is built before each test in its own temp folder.
 */
package com.example.femboy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.stream.IntStream;

import net.minecraft.class_5250;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each bucket read on both sides of its edges. The server is started for its translations.
 */
class BucketsTest {
    private TestServer server;

    @BeforeEach
    void start(@TempDir Path world) {
        // The constructor also rewrites the config with rare events off, so the description test
        // starts from a known config.
        server = new TestServer(world);
    }

    /**
     * Runs each percent through the reader and joins the results with "|"; String.valueOf turns an
     * int power such as 12 into "12".
     */
    private static String each(int[] percents, java.util.function.IntFunction<Object> reading) {
        return String.join("|", IntStream.of(percents).mapToObj(percent -> String.valueOf(reading.apply(percent))).toList());
    }

    @Test
    void titleAndRedstoneEdgesAreAt25And50And75() {
        // Pairs on both sides of each edge, plus -5 and 101, show that out-of-range inputs fall
        // into the end buckets instead of failing.
        int[] edges = {-5, 25, 26, 50, 51, 75, 76, 99, 100, 101};
        assertEquals("Barely Femboy|Barely Femboy|Part-Time Femboy|Part-Time Femboy|Certified Femboy|Certified Femboy|"
                + "Almost Full Femboy|Almost Full Femboy|Full Femboy|Full Femboy", each(edges, percent -> FemboyManager.titleText(percent).getString()));
        // Power steps are 4, 8, 12 and 15: everything from -5 to 25 gives 4, and everything from
        // 76 to 101 gives 15.
        assertEquals("4|4|8|8|12|12|15|15|15|15", each(edges, FemboyManager::redstonePower));
    }

    @Test
    void colourEdgesAreAt25And50And75AndAHundredIsARainbow() {
        // Colours are compared as hex rgb: 0 to 25 share one colour, as do 26 to 50, 51 to 75 and
        // 76 to 99.
        assertEquals("ff5a5f|ff5a5f|ffd84d|ffd84d|ffb7d5|ffb7d5|ff5fbf|ff5fbf",
                each(new int[]{0, 25, 26, 50, 51, 75, 76, 99}, percent -> Integer.toHexString(FemboyManager.percentText(percent, 0).getStyle().color().rgb())));
        class_5250 rainbow = FemboyManager.percentText(100, 10);
        assertEquals("%100", rainbow.getString());
        // At 100 the style carries no fixed colour, so the test expects a null colour while the
        // text still reads "%100".
        assertNull(rainbow.getStyle().color());
    }

    @Test
    void descriptionEdgesAreAt20And40And60And80AndAHundred() {
        // A template holding only %description% makes resultText return just the description, so
        // each reading can be compared on its own.
        server.config("{\"enableRareEvents\": false, \"customResultTemplates\": [\"%description%\"]}");
        // Description edges fall at 20, 40, 60 and 80; 81 to 99 share one line, and 100 alone
        // reads "Off the charts!".
        assertEquals("No femboy energy detected.|No femboy energy detected.|A faint trace of femboy energy.|A faint trace of femboy energy.|"
                + "A balanced femboy aura.|A balanced femboy aura.|Strong femboy energy.|Strong femboy energy.|Nearly off the charts.|"
                + "Nearly off the charts.|Off the charts!", each(new int[]{0, 20, 21, 40, 41, 60, 61, 80, 81, 99, 100},
                percent -> FemboyManager.resultText(percent, null, 0).getString()));
    }
}
