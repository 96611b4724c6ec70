/*
 * Client-side tests that drive the game by console commands and check what was drawn or printed.
 * frame() runs the frame command and returns the Tesselator's recorded draws, and tag() reads an
 * int stored under a key on the main-hand item, which the panel's packets write. The tests cover
 * the G key and control panel, the laser beam, the magic circle, the absolute death square and the
 * laser particle, checking vertex positions against values worked out from the ticks of use.
 */
package com.beldevia.fp1;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.beldevia.fp1.client.SpearModeScreen;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.Tesselator;

import org.junit.jupiter.api.Test;

import net.minecraft.client.particle.Particle;

class ClientJobsTest extends GameTestBase {

    private List<Tesselator.Draw> frame() {
        run("frame");
        // Returns the Tesselator's own list, not a copy.
        return Tesselator.m_85913_().draws;
    }

    private int tag(String key) { return player().m_21205_().m_41784_().m_128451_(key); }

    /** Distance of a corner from the square's centre, which is half the side times the square root of 2. */
    private static double halfDiagonal(BufferBuilder.Vertex corner, double cx, double cy, double cz) {
        return Math.sqrt(Math.pow(corner.x() - cx, 2) + Math.pow(corner.y() - cy, 2) + Math.pow(corner.z() - cz, 2));
    }

    @Test
    void job15_gKeyOpensThePanelWithTheSpearAndOtherwiseShowsTheHint() {
        assertTrue(run("key g", "tick 1").contains("[Player/client] action bar: Hold the Spear of Creation to use this!"));
        // The field stays null until G is pressed with the spear held; then it holds a
        // SpearModeScreen.
        assertNull(game.minecraft.f_91080_);
        run("/give fp1:spear_of_creation", "key g", "tick 1");
        assertInstanceOf(SpearModeScreen.class, game.minecraft.f_91080_);
    }

    @Test
    void job16_controlPanelSwitchesModesAndSetsTheSliderValuesOnTheServer() {
        run("/give fp1:spear_of_creation", "key g", "tick 1");
        String frame = run("frame");
        // Three 160x35 buttons sit 30 pixels apart at y 75, 105 and 135; the selected mode, 0 at
        // first, uses uv 0,128 and a yellow label, the others uv 0,0.
        assertTrue(frame.contains("mode_buttons.png at 3,75 size 160x35 uv 0,128\ntext \"Mode: LASER BEAM\" centred at 83,88 color FFFF00"));
        assertTrue(frame.contains("mode_buttons.png at 3,105 size 160x35 uv 0,0") && frame.contains("mode_buttons.png at 3,135 size 160x35 uv 0,0"));
        assertTrue(frame.contains("Radius: 1x1"));
        // On the laser slider row x 380 gives radius 8, while x 280 gives 2 in ServerJobsTest.
        run("click 380 90");
        assertEquals(8, tag("LaserRadius"));
        assertTrue(run("frame").contains("Radius: 8x8"));
        run("click 420 90");
        assertEquals(8, tag("LaserRadius"), "a click beside the track changes nothing");
        // The second button sends mode 1; its type slider then gives 0 TUNNELING, 1 at x 321 and 2
        // at x 380.
        run("click 80 120");
        assertEquals(1, tag("SpearMode"));
        frame = run("frame");
        assertTrue(frame.contains("Mode: EXPLOSION\" centred at 83,118 color FFFF00") && frame.contains("Type: TUNNELING"));
        run("click 321 120");
        assertEquals(1, tag("ExplosionType"));
        assertTrue(run("frame").contains("Type: OBSERVER"));
        run("click 380 120");
        assertEquals(2, tag("ExplosionType"));
        assertTrue(run("frame").contains("Type: OMEGA"));
        run("click 80 150");
        assertEquals(2, tag("SpearMode"));
        assertFalse(run("frame").contains("slider_track"));
        // 213,210 is the Close button, the same point the panel helper clicks last.
        run("click 213 210");
        assertNull(game.minecraft.f_91080_);
    }

    @Test
    void job17_laserDrawsTwoCrossedQuadsFiftyBlocksAlongTheLookOnlyWhileUsedInModeZero() {
        run("/give fp1:spear_of_creation");
        assertTrue(frame().isEmpty());
        run("use 1");
        Tesselator.Draw beam = frame().get(0);
        assertEquals(1, frame().size());
        assertEquals("fp1:textures/misc/laser_beam.png", beam.texture().toString());
        assertEquals(8, beam.vertices().size());
        // Indices 0, 1, 4 and 5 start each quad at z 0.5, and 2, 3, 6 and 7 end it at z 50.5.
        for (int i = 0; i < 8; i++) assertEquals(i % 4 < 2 ? 0.5 : 50.5, beam.vertices().get(i).z(), 1e-4, "from the eyes to 50 along the look");
        // Averaging the two start vertices of a quad gives the midpoint of its start edge.
        assertEquals(-0.25, (beam.vertices().get(0).x() + beam.vertices().get(1).x()) / 2, 1e-4, "a quarter to the right of the eyes");
        assertEquals(-0.25, (beam.vertices().get(4).y() + beam.vertices().get(5).y()) / 2, 1e-4, "a quarter below the eyes");
        run("release");
        // Choosing mode 1 stops the beam being drawn even while the item is used.
        panel("80 120");
        run("use 1");
        assertTrue(frame().isEmpty());
    }

    @Test
    void job18_magicCircleSpinsAndShrinksBeforeTheEyesForFortyTicksWhileStanding() {
        run("/give fp1:spear_of_creation");
        panel("80 150");
        for (int t : new int[] { 1, 20 }) {
            // t counts the ticks of use: the first pass uses 1 tick, the second 19 more, for 20 in
            // all.
            run("use " + (t == 1 ? 1 : 19));
            List<Tesselator.Draw> draws = frame();
            assertEquals(1, draws.size());
            assertEquals("fp1:textures/misc/magic_circle.png", draws.get(0).texture().toString());
            BufferBuilder.Vertex corner = draws.get(0).vertices().get(0);
            // The side shrinks by 11.8 over 40 ticks from 12: at t 20 it is 12 - 5.9 = 6.1, so the
            // corner lies 6.1/√2 ≈ 4.31 from the centre at z 2.5.
            assertEquals((12 - t / 40.0 * 11.8) / Math.sqrt(2), halfDiagonal(corner, 0, 0, 2.5), 1e-3);
            // The angle in degrees is 40t - 0.5t², so the spin slows: 39.5 at t 1, 600 at t 20.
            double turn = Math.toRadians(40 * t - 0.5 * t * t);
            // Dividing the corner's x by half the side leaves cos + sin of the angle, checking the
            // turn apart from the size.
            assertEquals(Math.cos(turn) + Math.sin(turn), corner.x() / ((12 - t / 40.0 * 11.8) / 2), 1e-3);
        }
        // After 40 ticks of use in all the circle is no longer drawn.
        run("tick 20");
        assertTrue(frame().isEmpty());
        run("release", "sneak on", "use 1");
        assertTrue(frame().stream().noneMatch(d -> d.texture().toString().contains("magic_circle")));
    }

    @Test
    void job19_absoluteDeathSquareGrowsAboveThePlayerWhileSneaking() {
        run("/give fp1:spear_of_creation", "sneak on");
        panel("80 150");
        run("use 10");
        BufferBuilder.Vertex small = frame().get(0).vertices().get(0);
        run("tick 40");
        Tesselator.Draw draw = frame().get(0);
        assertEquals("fp1:textures/misc/absolute_death.png", draw.texture().toString());
        for (BufferBuilder.Vertex v : draw.vertices()) assertEquals(3.5 - 1.62, v.y(), 1e-4);
        // After 50 ticks of use the expected side is 0.5 + 0.5 × 8 = 4.5, a corner 4.5/√2 ≈ 3.18
        // from the centre.
        assertEquals((0.5 + 0.5 * 8) / Math.sqrt(2), halfDiagonal(draw.vertices().get(0), 0, 3.5 - 1.62, 0), 1e-3);
        // After 10 ticks the corner was under 2 from the centre, so the square has grown.
        assertTrue(halfDiagonal(small, 0, 3.5 - 1.62, 0) < 2);
        run("sneak off");
        assertTrue(frame().stream().noneMatch(d -> d.texture().toString().contains("absolute_death")));
    }

    @Test
    void job20_laserParticleIsMadeByItsProviderFullBrightStillAndFadesOut() {
        assertTrue(run("/particle fp1:laser_particle 1 2 3").contains("LaserParticle at (1.00, 2.00, 3.00) motion (0.00, 0.00, 0.00) age 0/5 alpha 1.00 light 15728880 sprite fp1:laser_particle"));
        Particle particle = game.minecraft.f_91061_.particles.get(0);
        // Alpha falls 0.20 per tick, 1 - age/5, while position and motion stay fixed.
        for (String alpha : List.of("0.80", "0.60", "0.40", "0.20", "0.00")) {
            run("tick 1");
            assertTrue(particle.describe().contains("at (1.00, 2.00, 3.00) motion (0.00, 0.00, 0.00)") && particle.describe().contains("alpha " + alpha), particle.describe());
        }
        run("tick 1");
        // One tick after alpha reaches 0 the particle is gone from the list.
        assertTrue(game.minecraft.f_91061_.particles.isEmpty());
    }
}
