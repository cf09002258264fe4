/*
 * Starts the plugin once for the class in a temporary server folder with no files written, so it
 * runs on the jar's own defaults. It checks the three files written at start, the values the
 * defaults load, a joining player's two bars, drain and reset by game mode and death, and the
 * update log line. Every test shares that server and uses its own player name.
 */
package almeza.team.thirstbar;

import static almeza.team.thirstbar.ServerHarness.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ThirstEffect;
import almeza.team.thirstbar.manager.Storages.StorageApi;

/** The plugin started with its default files. */
class StartTest
{
    @TempDir
    static Path folder;

    @BeforeAll
    static void start()
    {
        // No name, content pairs are passed, so each file comes from the jar's resources.
        ServerHarness.start(folder);
    }

    @Test
    void startWritesTheDefaultFilesAndLoadsTheSettings()
    {
        for (String file : new String[] {"config.yml", "thirst_effect.yml", "players_data.yml"})
            assertTrue(Files.exists(ServerHarness.dataFolder.resolve(file)), file);
        // One damage value, four consumable items, the stages thirsty and dehydrated,
        // world_the_end ignored and teleport refresh on are what the defaults yield.
        assertEquals(1.0, StorageApi.getDamageThirst().getDamage());
        assertEquals(4, StorageApi.getItemConsumeList().getItemConsumeList().size());
        assertEquals("[thirsty, dehydrated]", StorageApi.getThirstEffectList().getThirstEffectList().stream()
                .map(ThirstEffect::getNameEffect).toList().toString());
        assertEquals("world_the_end", StorageApi.getWorldIgnoreThirst().getWorldList().get(0).getName());
        assertTrue(StorageApi.getTeleportWorldThirst().isEnable());
    }

    @Test
    void joiningPlayerGetsTheBossBarAndTheActionBar()
    {
        // Right after join, before any tick, the bar is full: value 20.0 and progress 1.0.
        String out = run("join Alex", "show Alex");
        assertTrue(out.contains("Alex bossbar: title=§bThirst 20.0/20.0 §7(-0.5) color=BLUE style=SEGMENTED_10 progress=1.0"), out);
        out = run("tick 1");
        // One tick later the action bar already shows the first drain of 0.5.
        assertTrue(out.contains("Alex actionbar: §f§bThirst: 19.5/20.0"), out);
    }

    @Test
    void thirstDrainsForSurvivalAndIsResetForCreativeButNotForTheDead()
    {
        run("join Bo", "tick 400");
        // Progress 0.9 is 18.0 / 20.0.
        assertTrue(run("show Bo").contains("title=§bThirst 18.0/20.0 §7(-0.5) color=BLUE style=SEGMENTED_10 progress=0.9"));
        ServerHarness.server().getPlayer("Bo").setHealth(0);
        run("tick 100");
        // At 0 health the value stays at 18.0 over 100 ticks, so the dead are not drained.
        assertTrue(run("show Bo").contains("progress=0.9"));
        ServerHarness.server().getPlayer("Bo").setHealth(20);
        run("gamemode Bo CREATIVE", "tick 100");
        // Creative mode brings the value back to max.
        assertTrue(run("show Bo").contains("title=§bThirst 20.0/20.0 §7(-0.5) color=BLUE style=SEGMENTED_10 progress=1.0"));
    }

    @Test
    void updateCheckLogsTheNewestAndThisVersion()
    {
        run("tick 1"); // the server waits for the check's thread before a tick
        // The handler answers 2.0.0 and the plugin is 1.0.0, so the new-version message is
        // expected.
        assertTrue(ServerHarness.log().contains("[INFO] [ThirstBar] A new version 2.0.0 is available, this is 1.0.0."));
    }
}
