/*
 * Runs the plugin on hand-written files that mix valid and invalid lines. Players are driven
 * through console lines (join, tick, eat, world, quit, as, show), and the test checks what each
 * job produces. All tests share one server started in start(), and each uses its own player name
 * so states do not mix. The expected numbers come from the drain timeline in the class comment and
 * the bands and amounts set in these files.
 */
package almeza.team.thirstbar;

import static almeza.team.thirstbar.ServerHarness.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ThirstEffect;
import almeza.team.thirstbar.manager.Storages.StorageApi;

/**
 * The plugin started with files of the test's own: max 10, minus 1 every 20 ticks, so a player who
 * joins at tick T has 9 at T+1, 8 at T+21, 7 at T+41, 4 at T+101 and 0 at T+181.
 */
class ThirstJobsTest
{
    @TempDir
    static Path folder;
    static String startOutput;

    /**
     * Kept as a constant so the reload test can append Pia's entry to the same content.
     */
    static final String PLAYERS_DATA = "Imm:\n  immune: true\nDis:\n  disable-thirst: true\n";

    @BeforeAll
    static void start()
    {
        // Output is kept for badLinesAreReportedAndSkipped, which looks for the warnings logged
        // while starting. Of thirsty's four effects only SLOW:1 survives, the broken stage is
        // dropped, and POTION:1.5 and MILK_BUCKET:10 are the only items kept.
        startOutput = ServerHarness.start(folder,
                "config.yml", """
                        thirst: {max: 10, reduce: 1, time: 20}
                        bossbar: {enable: true, title: "%thirst_value%", color: GREEN, style: SOLID}
                        actionbar: {enable: true, title: "%thirst_value%"}
                        damage: 2
                        replace-food: true
                        world-teleport-refresh: true
                        disable-worlds: [world_nether, moon]
                        disable-worlds-setting: {hide-actionbar: true, hide-bossbar: true}
                        item-consume: ["POTION:1.5", "APPLE", "BREAD:lots", "STONEISH:1", "MILK_BUCKET:10"]
                        """,
                "thirst_effect.yml", """
                        thirst-stage:
                          thirsty:
                            value: "5:7"
                            color: YELLOW
                            effects: ["SLOW:1", "NOPE:1", "HUNGER", "POISON:0"]
                            actions:
                              - "[message] &7[Thirst] Drink some water"
                              - "[title] Dry|%player% needs water"
                              - "[sound] ENTITY_PLAYER_BURP, 0.5, 2"
                              - "[delay] 20"
                              - "[console] say %player%"
                              - "[player] me drinks"
                          empty:
                            value: "0:4"
                            color: RED
                            effects: ["WEAKNESS:2"]
                            actions: ["[foo] bar", "[message]", "[sound] ENTITY_PLAYER_HURT"]
                          broken:
                            value: "x:1"
                        """,
                "players_data.yml", PLAYERS_DATA);
    }

    // Stage effects, colour and actions, and the whole action text after the first "]".
    @Test
    void enteringAStageGivesItsEffectsColourAndActionsAndLeavingGivesThemBack()
    {
        // At T+41 the value is 7, the top of the 5:7 band; SLOW:1 shows as amplifier 0, one below
        // the written level.
        run("join Sam", "tick 41");
        assertTrue(run("show Sam").contains("Sam effect: SLOW amplifier=0\nSam bossbar: title=7.0 color=YELLOW"));
        // The first actions arrive within two ticks, but [delay] 20 holds back the two lines after
        // it.
        String actions = run("tick 2");
        assertTrue(actions.contains("Sam chat: §7[Thirst] Drink some water\n"), actions);
        // The text splits at "|" into title and subtitle, with %player% replaced.
        assertTrue(actions.contains("Sam title: Dry | Sam needs water"), actions);
        // "name, volume, pitch" gives volume 0.5 and pitch 2.0.
        assertTrue(actions.contains("Sam sound: ENTITY_PLAYER_BURP 0.5 2.0"), actions);
        assertFalse(actions.contains("CONSOLE command: say Sam"), actions);
        // Twenty ticks later the held lines run in order; say is unknown here, hence its error
        // line.
        assertTrue(run("tick 20").contains("CONSOLE command: say Sam\nUnknown command: say\nSam command: me drinks"));

        // Adding 10 lifts the player out of every band, so the effect goes and the colour returns
        // to GREEN from config.yml.
        run("eat Sam MILK_BUCKET");
        String show = run("show Sam");
        assertFalse(show.contains("effect:"), show);
        assertTrue(show.contains("color=GREEN"), show);
    }

    @Test
    void playersEnteringAStageInTheSameTickEachGetTheActionsOnTime()
    {
        run("join Ann", "join Bob", "tick 41");
        String actions = run("tick 2");
        assertTrue(actions.contains("Ann chat: §7[Thirst] Drink some water\n"), actions);
        assertTrue(actions.contains("Bob chat: §7[Thirst] Drink some water\n"), actions);
        // The delayed console line still reaches Bob, so a second player entering in the same tick
        // keeps his own delayed run.
        assertTrue(run("tick 20").contains("CONSOLE command: say Bob"));
    }

    @Test
    void aStageThatFollowsAnotherGivesTheFirstColourBack()
    {
        run("join Eve", "tick 101");
        // At 4 the player is in empty: WEAKNESS:2 gives amplifier 1 and the colour RED.
        assertTrue(run("show Eve").contains("Eve effect: WEAKNESS amplifier=1\nEve bossbar: title=4.0 color=RED"));
        run("eat Eve MILK_BUCKET");
        // GREEN, not thirsty's YELLOW, comes back after leaving empty.
        assertTrue(run("show Eve").contains("color=GREEN"));
    }

    @Test
    void unparsedActionLinesAreSkippedAndTheLaterOnesRun()
    {
        run("join Una", "tick 101");
        // "[foo] bar" and the bare "[message]" are skipped; the sound with no volume or pitch
        // plays at 1.0 and 1.0.
        assertTrue(run("tick 2").contains("Una sound: ENTITY_PLAYER_HURT 1.0 1.0"));
    }

    @Test
    void listedItemRaisesThirstAndOthersDoNot()
    {
        run("join Cid", "tick 21", "eat Cid POTION");
        // At T+21 the value is 8, and POTION adds 1.5, giving 9.5.
        assertTrue(run("show Cid").contains("title=9.5"));
        run("eat Cid APPLE");
        // APPLE was rejected at start for having no amount, so eating it changes nothing.
        assertTrue(run("show Cid").contains("title=9.5"));
    }

    // An empty bar costs the configured damage, not the drain.
    @Test
    void emptyBarCostsTheConfiguredDamageEachPeriod()
    {
        run("join Dan", "tick 181");
        // T+181 is the tick the value reaches 0, and it already costs 2 of 20 health.
        assertEquals(18.0, ServerHarness.server().getPlayer("Dan").getHealth(), 1e-6);
        run("tick 20");
        assertEquals(16.0, ServerHarness.server().getPlayer("Dan").getHealth(), 1e-6);
    }

    @Test
    void foodBarFollowsThirst()
    {
        run("join Fay", "tick 21");
        // Value 8 of max 10 maps to food 16 of 20.
        assertTrue(run("show Fay").contains("food=16"));
    }

    @Test
    void ignoredWorldFreezesThirstAndHidesTheBarsUntilThePlayerLeaves()
    {
        // The player moves at value 8 and 100 ticks pass in world_nether.
        run("join Wes", "tick 21", "world Wes world_nether", "tick 100");
        String show = run("show Wes");
        assertFalse(show.contains("bossbar"), show);
        run("world Wes world");
        assertTrue(run("show Wes").contains("Wes bossbar: title=8.0"));
        // Back in world the value is still 8.0, and one period later it drains to 7.0.
        assertTrue(run("tick 20").contains("Wes actionbar: §f7.0"));
    }

    @Test
    void immunePlayerGetsNoEffectsAndDisabledPlayerStaysAtMax()
    {
        // At T+41 Imm is at 7 inside the thirsty band yet gets no effect, while Dis stays at 10.0.
        run("join Imm", "join Dis", "tick 41");
        assertFalse(run("show Imm").contains("effect:"));
        assertTrue(run("show Dis").contains("title=10.0"));
    }

    @Test
    void playerWhoComesBackGetsHisThirstBack()
    {
        run("join Rex", "tick 21", "quit Rex", "tick 100", "join Rex");
        // The 100 ticks offline do not drain, so the value left at quit, 8.0, comes back.
        assertTrue(run("show Rex").contains("title=8.0"));
    }

    @Test
    void reloadRefusesAPlayerWithoutPermissionAndAppliesEditedFilesForTheConsole()
    {
        run("join Pia", "tick 21");
        assertTrue(run("as Pia thirstbar reload").contains("Pia chat: You do not have permission to do that."));

        // Pia is given disable-thirst only in the rewritten file, so only a reload can apply it.
        ServerHarness.write("players_data.yml", PLAYERS_DATA + "Pia:\n  disable-thirst: true\n");
        assertTrue(run("thirstbar reload").contains("CONSOLE chat: ThirstBar reloaded."));
        run("tick 40");
        assertTrue(run("show Pia").contains("title=10.0"));
    }

    @Test
    void badLinesAreReportedAndSkipped()
    {
        // Warnings are expected for thirsty's bad effects, the broken band, the three rejected
        // items and the world moon.
        for (String bad : new String[] {"at stage 'thirsty'", "at stage 'broken'", "'APPLE'", "'BREAD:lots'", "'STONEISH:1'", "world 'moon'"})
            assertTrue(startOutput.contains(bad), bad);
        assertEquals(2, StorageApi.getItemConsumeList().getItemConsumeList().size());
        assertEquals("[thirsty, empty]", StorageApi.getThirstEffectList().getThirstEffectList().stream()
                .map(ThirstEffect::getNameEffect).toList().toString());
        // SLOW:1 is the only effect left of the four written for thirsty.
        assertEquals(1, StorageApi.getThirstEffectList().getThirstEffect("thirsty").getPotionEffectList().size());
    }
}
