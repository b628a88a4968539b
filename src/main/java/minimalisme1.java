/*
 * Draws a 6-by-6 grid of coloured 3D squares that spin about their vertical axis on a brown
 * backdrop with fixed captions. setup() builds 36 Carres stacked in one column. The first draw()
 * moves them into six columns, recolours some and sets afficher, so later frames only redraw. On
 * those frames every square is drawn except index 19, which becomes a textured cube spinning on
 * its own clock. The shared angle grows by inc each frame, and calculeTours() counts half-turns
 * whose parity sets inverse, which Carres.affiche() reads to choose the spin direction.
 */
import processing.core.PApplet;
import processing.core.PImage;

public class minimalisme1 extends PApplet {

  /**
   * Filled in index order, so indices 0-5 form column 0, 6-11 column 1 and so on; the first draw()
   * relies on that grouping.
   */
  Carres[] tabCar;
  Carres car;
  PImage fond;

  PImage tex, tex2;

  /**
   * Stays false until the first draw() lays out the grid. The layout must run only once, because
   * resetX adds to px instead of setting it.
   */
  boolean afficher = false;

  String [] Txt = {"en", "silence", "le", "temps", "nous", "broie"};

  /**
   * Half-turn counter. It starts at 1, but the first call to calculeTours() sees angle 0 and
   * raises it to 2, so the first frames spin with inverse true.
   */
  int tours = 1;
  boolean inverse = false;
  boolean exception = false;
  int t = 0;

  float pi = 3.414116f;
  float inc = .01f;
  float angle = 0;

  public void settings() {
    // The OpenGL renderer is needed for box(), rotateY(), z translation and textured shapes.
    size(1024, 576, "processing.opengl.PGraphicsOpenGL");
  }

  public void setup() {
    background(255);

    tabCar = new Carres[6*6];
    fond = loadImage("minimal1.jpg");

    float posX2 =0, posY2 = 0;
    int a = 0;

    // 36 carrés empilés verticalement ; la grille est construite au premier draw()
    for (int i = 0; i < 6*6; i++) {      
      // Only draws 0-5 pick a word, so about one square in six gets a word and the rest get three
      // spaces.
      int j = (int)random(36);
      String aT = "" ;

      if (j < Txt.length) {
        aT =Txt[j];
      } else {
        aT ="   ";
      }

      // All squares start at x 224, each 96 below the last. This 96 must match the 96 steps in
      // draw() for the grid to tile.
      car = new Carres(224+posX2, 0+posY2, 0, 96, 96, 15, 206, 12, 20, 0.01f, 0.01f, a, aT);
      tabCar[i] = car;

      posY2 = posY2 + 96;

      a++;
    }

    tex = loadImage("pensee.jpg");
    tex2 = loadImage("arriere.jpg");
    // NORMAL mode makes the 0-1 texture coordinates in TexturedCube() cover the whole image.
    textureMode(NORMAL);
  }



  public void draw() {
    // The screen is cleared only every fifth frame, so the spinning squares leave trails in
    // between.
    if ((frameCount %5) == 0)
      background(134, 73, 7);

    lights();

    fill(147, 133, 108);

    text("la pensée", 50, 50);
    text("broie", 50, 500);

    text("son chocolat", 900, 50);
    text("en silence", 900, 500);  

    if (!afficher) {
      // première passe : disposition en grille de 6 colonnes de 6 carrés
      float posY =0;

      for (int i = 0; i < 6; i++) {
        Carres car = tabCar[i];  
        car.affiche();
      }
      posY = 0+96;
      for (int i = 0+6; i < 6+6; i++) {
        Carres car = tabCar[i];
        // this.car is the last square built in setup(), so this adds 96 to px and moves the square
        // one column right.
        car.resetX(this.car.tailleW);
        car.getY();
        // Columns 1-5 fill from the bottom up. With height 576, square 6 gets py 576-96=480 and
        // square 11 gets py 0, while column 0 keeps its setup y values of 0 to 480.
        car.resetY(height - posY);
        posY = posY + 96;
        car.affiche();
      }

      posY = 0+96;
      for (int i = 0+6*2; i < 6+6*2; i++) {
        Carres car = tabCar[i];
        car.resetX(this.car.tailleW*2);
        car.getY();
        car.resetY(height - posY);
        posY = posY + 96;
        car.affiche();
      }

      posY = 0+96;
      for (int i = 0+6*3; i < 6+6*3; i++) {
        Carres car = tabCar[i];
        car.resetX(this.car.tailleW*3);
        car.getY();
        car.resetY(height - posY);
        posY = posY + 96;
        car.affiche();
      }

      posY = 0+96;
      for (int i = 0+6*4; i < 6+6*4; i++) {
        Carres car = tabCar[i];
        car.resetX(this.car.tailleW*4);
        car.getY();
        car.resetY(height - posY);
        posY = posY + 96;
        car.affiche();
      }

      posY = 0+96;
      for (int i = 0+6*5; i < 6+6*5; i++) {
        Carres car = tabCar[i];
        car.resetX(car.tailleW*5);
        car.getY();
        car.resetY(height - posY);
        posY = posY + 96;
        car.affiche();
      }

      // recoloration de certains carrés
      Carres car = tabCar[6-1];
      // Square 5 (bottom of column 0) and square 35 (top of column 5) get the light colour. The
      // dark colour then goes to 18, 11, 0-4, 12-17 and 25-29.
      car.setColor(225, 224, 194);
      car.affiche();
      car = tabCar[6*6-1];
      car.setColor(225, 224, 194);
      car.affiche();
      car = tabCar[19];
      car = tabCar[18];
      car.setColor(8, 17, 50);
      car.affiche();
      car = tabCar[11];
      car.setColor(8, 17, 50);
      car.affiche();

      for (int i = 6-2; i > -1; i--) {
        car = tabCar[i];
        car.setColor(8, 17, 50);
        car.affiche();
      }

      for (int i = 6+6; i < 6+6+6; i++) {
        car = tabCar[i];
        car.setColor(8, 17, 50);
        car.affiche();
      }

      // 6+6*3+1 is 25, so this darkens squares 25 to 29: all of column 4 except its bottom square,
      // 24.
      for (int i = 6+6*3+1; i < 6+6*4; i++) {
        car = tabCar[i];
        car.setColor(8, 17, 50);
        car.affiche();
      }
      // Set before any later frame, so the else branch runs from the second draw() on.
      afficher = true;
    } else {

      for (int i = 0; i < tabCar.length; i++) {
        Carres car = tabCar[i];  

        if (inverse) {
          car.angleR = -angle;
        }

        scale(1, 1, 1);
        if (i == 19) {
          // le carré 19 est remplacé par un cube texturé qui tourne
          pushMatrix();

          // Centres the cube on square 19's cell. With px 512 and py 384, the centre is (560,
          // 432).
          translate(car.px+car.tailleW/2, car.py+car.tailleW/2, 0); 
          rotateY(frameCount * 0.012f);

          // The unit cube spans -1 to 1, so a scale of 48 gives a 96-wide face to match the
          // squares, 8 deep.
          scale(48, 48, 4);   
          TexturedCube();

          popMatrix();
        } else {
          scale(1, 1, 1);
          car.affiche();
        }
      }
    }

    stroke(127);
    strokeWeight(127);
    line(0, height/2, width, height/2);
    fill(139, 15, 20);
    text("m. dupont - 2018", width-138, height/2+4) ;


    // Odd counts spin forward and even counts spin backward. Every affiche() call in the next
    // frame reads the flag.
    t= calculeTours();
    if (t%2 == 0) {
      inverse = true;
    } else {
      inverse = false;
    }

    // 0.01 radians is about 0.573 degrees per frame, so a half-turn takes about 314 frames.
    angle = angle + inc;
  }


  /**
   * Draws a cube from -1 to 1 on each axis as six quads, with tex2 on the back face and tex on the
   * others; the caller places and scales it through the current matrix.
   */
  public void TexturedCube() {

    // Define a face with vertexes in a certain order
    // for "outside" and "inside" of the cube
    // 0 -> 1 -> 2 -> 3 is "outside" or in Processing's case "front"
    // 3 -> 2 -> 1 -> 0 is "inside" or in Processing's case "back"    

    // Front
    beginShape(QUAD);
    // Map image coordinates (after stretching) onto vertex coordinates
    texture(tex);
    vertex(-1, -1,  1, 0, 0);
    vertex( 1, -1,  1, 1, 0);
    vertex( 1,  1,  1, 1, 1);
    vertex(-1,  1,  1, 0, 1);
    endShape();

    // Back
    beginShape(QUAD);
    texture(tex2);
    vertex( 1, -1, -1, 0, 0);
    vertex(-1, -1, -1, 1, 0);
    vertex(-1,  1, -1, 1, 1);
    vertex( 1,  1, -1, 0, 1);
    endShape();

    // Bottom
    beginShape(QUAD);
    texture(tex);
    vertex(-1,  1,  1, 0, 0);
    vertex( 1,  1,  1, 1, 0);
    vertex( 1,  1, -1, 1, 1);
    vertex(-1,  1, -1, 0, 1);
    endShape();

    beginShape(QUAD);
    // Top
    texture(tex);
    vertex(-1, -1, -1, 0, 0);
    vertex( 1, -1, -1, 1, 0);
    vertex( 1, -1,  1, 1, 1);
    vertex(-1, -1,  1, 0, 1);
    endShape();

    beginShape(QUAD);
    // Right
    texture(tex);
    vertex( 1, -1,  1, 0, 0);
    vertex( 1, -1, -1, 1, 0);
    vertex( 1,  1, -1, 1, 1);
    vertex( 1,  1,  1, 0, 1);
    endShape();

    beginShape(QUAD);
    // Left
    texture(tex);
    vertex(-1, -1, -1, 0, 0);
    vertex(-1, -1,  1, 1, 0);
    vertex(-1,  1,  1, 1, 1);
    vertex(-1,  1, -1, 0, 1);
    endShape();
  }

  public int calculeTours() {

    float angle = degrees(this.angle);

    println(angle);

    // un tour de plus à chaque demi-rotation
    if (abs(angle%180) < degrees(inc)) {
      // angle%180 falls below one frame's step, degrees(inc), on about one frame after each
      // multiple of 180 degrees, so the count rises once per half-turn. The angle of 0 on the
      // first frame also counts.
      tours = tours + 1;
    } 

    println("au final tours===="+tours);
    return tours;
  }


  public void mouseReleased() {
    tabCar[1].getAngle();
  }

  /**
   * A square drawn as a thin box, holding its position, colour, size and number plus their
   * starting values. affiche() also draws the shared background columns.
   */
  class Carres {

    float px, py, pz;
    float initz, initx, inity;
    int ro, vrt, bl;
    float tailleW, tailleH, tailleEp, initTailleW;
    float vitesseX, initvitesseX;
    float vitesseY, initvitesseY;
    float angleR;
    String t; 
    int numero;

    Carres(float px, float py, float pz, float tailleW, float tailleH, float tailleEp, 
      int ro, int vrt, int bl, float vitesseX, float vitesseY, int numero, String t) {
      this.px = px;
      this.py = py;
      this.pz = pz;

      this.initz = pz;
      this.initx = px;
      this.inity = py;

      this.ro  = ro;       
      this.vrt  = vrt;
      this.bl = bl;

      this.tailleW = tailleW;
      this.tailleH = tailleH;
      this.tailleEp = tailleEp;
      this.initTailleW = tailleW;
      this.vitesseX = vitesseX;
      this.initvitesseX = vitesseX;

      this.vitesseY = vitesseY;
      this.initvitesseY = vitesseY;

      this.numero = numero;
      // angle here is the sketch's shared angle, which is 0 when setup() builds the squares;
      // square 19 is then given 0.01.
      this.angleR  = angle;

      this.t = t ;

      if (this.numero == 19) {
        angleR = 0.01f;
      }
    }


    public void resetX(float x) {
      // Adds to px instead of replacing it, so a second call on the same square shifts it another
      // column.
      px = px + x;
    }

    public float getY() {
      return py;
    }

    public void resetY(float y) {
      py = y;
    }

    public void setColor(int r, int v, int b) {
      ro  = r;       
      vrt  = v;
      bl = b;
    }

    public int getColor() {
      return color(ro, vrt, bl);
    }    

    public void update() {
    }

    public void affiche() {
      fill(ro, vrt, bl);
      noStroke();
      pushMatrix();
      // box() draws around the origin, so shifting by half the width puts the square's corner at
      // (px, py). tailleW is used for both sides, so tailleH has no effect on the shape.
      translate (px+tailleW/2, py+tailleW/2, pz);
      if (inverse == false) {
        rotateY(angle);
      } else {
        rotateY(-angle);
      }

      box(tailleW, tailleW, tailleEp);
      fill(255);

      popMatrix();


      // colonnes de fond, alignées sur le carré 1
      pushMatrix();  
      // The six columns are placed from square 1's position (272 and 96 once the grid is built),
      // 99 units behind the squares. Every affiche() call redraws all six.
      float x = tabCar[1].px+tailleW/2 ;
      float y = tabCar[1].py;
      noStroke();  

      translate(x, y, -(tailleW+3)); 
      fill(100, 73, 7); 

      box(tailleW, height*2, tailleEp);
      popMatrix();

      pushMatrix();  
      x = x + tailleW ;      

      translate(x, y, -(tailleW+3)); 
      fill(100, 73, 7); 

      box(tailleW, height*2, tailleEp);
      popMatrix();


      pushMatrix();  
      x = x + tailleW ;      

      translate(x, y, -(tailleW+3)); 
      fill(100, 73, 7); 

      box(tailleW, height*2, tailleEp);
      popMatrix();

      pushMatrix();  
      x = x + tailleW;      

      translate(x, y, -(tailleW+3)); 
      fill(100, 73, 7); 

      // This column is 32 wider and the next step adds 26 more, so the spacing after it differs
      // from the plain tailleW steps.
      box(tailleW + 32, height*2, tailleEp);
      popMatrix();

      pushMatrix();  
      x = x + tailleW + 26  ;      

      translate(x, y, -(tailleW+3)); 
      fill(100, 73, 7); 

      box(tailleW + 20, height*2, tailleEp);
      popMatrix();


      pushMatrix();  
      x = x + tailleW  ;      

      translate(x, y, -(tailleW+3)); 
      fill(100, 73, 7); 

      box(tailleW, height*2, tailleEp);
      popMatrix();
    }

    public float getAngle() {
      return angleR;
    }

    public void setAngle(float angle) {
      angleR = angle;
    }
  }

  public static void main(String[] ss) {
    // PApplet.main starts the sketch by class name, so the last argument must match this class.
    // --present shows it full screen with the given window and stop-button colours.
    PApplet.main(new String[]{"--present", "--window-color=#666666", "--stop-color=#cccccc", "minimalisme1"});
  }
}
