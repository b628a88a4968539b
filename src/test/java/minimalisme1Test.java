/*
 * Runs the minimalisme1 sketch in a live window through PApplet.runSketch, using an anonymous
 * subclass that records each rotateY angle in a shared list. A single setup starts the sketch once
 * and waits for three frames, so every test reads the same running sketch's fields. The rotation
 * test pauses the loop, forces one redraw and then calls calculeTours directly.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import processing.core.PApplet;

// Le croquis tourne pour de vrai, comme sous son main, dans une fenêtre OpenGL.
class minimalisme1Test {

  static minimalisme1 sketch;
  /**
   * Synchronized because the sketch's animation thread adds angles while the test thread clears
   * and reads them.
   */
  static List<Float> rotations = Collections.synchronizedList(new ArrayList<>());

  @BeforeAll
  static void lancer() throws InterruptedException {
    sketch = new minimalisme1() {
      public void rotateY(float angle) {
        rotations.add(angle);
        super.rotateY(angle);
      }
    };
    PApplet.runSketch(new String[]{"minimalisme1"}, sketch);
    // Polls every 100 ms, at most 600 times, which gives the sketch about 60 seconds to start.
    for (int i = 0; i < 600 && sketch.frameCount < 3; i++) Thread.sleep(100);
    assertTrue(sketch.frameCount >= 3, "le croquis n'a pas dessiné ses premières images");
  }

  @Test
  void premiereImagePoseLaGrilleEtLesCouleurs() {
    assertTrue(sketch.afficher);
    assertEquals(36, sketch.tabCar.length);
    for (int c = 0; c < 6; c++) {
      for (int k = 0; k < 6; k++) {
        minimalisme1.Carres car = sketch.tabCar[6*c + k];
        assertEquals(224 + 96*c, car.px, "px du carré " + (6*c + k));
        // Column 0 runs downward and the other columns run upward from 480; square 7 (c=1, k=1)
        // expects px 320 and py 384.
        assertEquals(c == 0 ? 96*k : 480 - 96*k, car.py, "py du carré " + (6*c + k));
      }
    }
    for (int i = 0; i < 36; i++) {
      minimalisme1.Carres car = sketch.tabCar[i];
      int[] attendu = {206, 12, 20};
      // Squares 5 and 35 take the first override, the listed ranges take the second, and every
      // other square keeps {206, 12, 20}.
      if (i == 5 || i == 35) attendu = new int[]{225, 224, 194};
      else if (i <= 4 || i == 11 || (i >= 12 && i <= 18) || (i >= 25 && i <= 29)) attendu = new int[]{8, 17, 50};
      assertArrayEquals(attendu, new int[]{car.ro, car.vrt, car.bl}, "couleur du carré " + i);
      assertTrue(car.t.equals("   ") || Arrays.asList(sketch.Txt).contains(car.t), "mot du carré " + i);
    }
  }

  @Test
  void imagesDuCubeChargees() {
    assertTrue(sketch.fond.width > 0);
    assertTrue(sketch.tex.width > 0);
    assertTrue(sketch.tex2.width > 0);
  }

  @Test
  void rotationEtDemiTours() throws InterruptedException {
    sketch.noLoop();
    int image;
    // Loops until frameCount stays the same for a whole second, so no frame is still drawing when
    // the fields are changed.
    do {
      image = sketch.frameCount;
      Thread.sleep(1000);
    } while (sketch.frameCount != image);
    float angle = sketch.angle;
    sketch.inverse = true;
    rotations.clear();
    sketch.redraw();
    for (int i = 0; i < 100 && sketch.frameCount == image; i++) Thread.sleep(100);
    assertEquals(angle + sketch.inc, sketch.angle, 1e-6f);
    // After one frame, inverse must match the parity of tours, whatever value the test set
    // beforehand.
    assertEquals(sketch.tours % 2 == 0, sketch.inverse);
    assertEquals(36, rotations.size());
    for (int i = 0; i < 36; i++) {
      // Every square except index 19 must rotate by minus the angle read before this frame's
      // increment.
      if (i != 19) assertEquals(-angle, rotations.get(i), "sens du carré " + i);
    }

    int tours = sketch.tours;
    sketch.angle = PApplet.PI;
    PrintStream sortie = System.out;
    ByteArrayOutputStream console = new ByteArrayOutputStream();
    // The print stream flushes automatically, so both printed lines reach the buffer; the finally
    // block restores the console even if the assertion fails.
    System.setOut(new PrintStream(console, true));
    try {
      assertEquals(tours + 1, sketch.calculeTours());
    } finally {
      System.setOut(sortie);
    }
    String[] lignes = console.toString().split("\n");
    // The first printed line is the angle in degrees, so PI gives 180.
    assertEquals(180, Float.parseFloat(lignes[0]), 1e-3f);
    assertEquals("au final tours====" + (tours + 1), lignes[1]);
    sketch.angle = 1;
    assertEquals(tours + 1, sketch.calculeTours());
    assertEquals(tours + 1, sketch.tours);

    // le septième demi-tour tombe entre deux images, à 1259,97° puis 1260,54°
    sketch.angle = 0;
    // Adding inc 2200 times repeats the sketch's own float sum, so the angle comes out as it would
    // after that many frames.
    for (int i = 0; i < 2200; i++) sketch.angle += sketch.inc;
    assertEquals(tours + 2, sketch.calculeTours());
  }
}
