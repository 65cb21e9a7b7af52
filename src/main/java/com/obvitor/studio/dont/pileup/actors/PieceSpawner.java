/*
 * Fills the shared table of 24 block shapes and creates the three tray pieces, left, centre and
 * right, that deal them. The table must exist before any Piece is built, because each Piece
 * constructor already picks a shape from it, so the constructor fills the table first. Each cells
 * array is indexed [column][row] with row 0 at the bottom, matching how Piece.draw offsets tiles.
 * getVisibleShapes reports what is still in the tray, and spawnNext deals a new set only once all
 * three pieces are hidden.
 */
package com.obvitor.studio.dont.pileup.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.obvitor.studio.dont.pileup.assets.Assets;
import com.obvitor.studio.dont.pileup.screen.MainGame;

public final class PieceSpawner
{
   /**
    * The table is static so every Piece can read it; each new PieceSpawner replaces it with a
    * fresh array.
    */
   public static ShapeData[] shapes;
   private Piece[] pieces;
   /**
    * This buffer is reused: getVisibleShapes returns the same array on every call, so what a
    * caller holds changes on the next call.
    */
   private ShapeData[] visibleShapes = new ShapeData[3];

   public PieceSpawner(World world, Stage stage, final Board board)
   {
      // Twenty-four entries cover index 23, the highest that difficulty 2 can draw.
      shapes = new ShapeData[24];

      //square
      shapes[0] = new ShapeData();
      shapes[0].name = "GRID";
      shapes[0].color = Color.valueOf("98DC55FF");
      shapes[0].cells = new boolean[2][2];
      shapes[0].cells[0][0] = true;
      shapes[0].cells[0][1] = true;
      shapes[0].cells[1][0] = true;
      shapes[0].cells[1][1] = true;

      //L shape
      shapes[1] = new ShapeData();
      shapes[1].name = "GRID";
      shapes[1].color = Color.valueOf("59CB86FF");
      shapes[1].cells = new boolean[2][2];
      // With row 0 at the bottom, only the top-left cell is empty here.
      shapes[1].cells[0][0] = true;
      shapes[1].cells[0][1] = false;
      shapes[1].cells[1][0] = true;
      shapes[1].cells[1][1] = true;

      //reverse L
      shapes[2] = new ShapeData();
      shapes[2].name = "GRID";
      shapes[2].color = Color.valueOf("59CB86FF");
      shapes[2].cells = new boolean[2][2];
      // Only the bottom-left cell is empty.
      shapes[2].cells[0][0] = false;
      shapes[2].cells[0][1] = true;
      shapes[2].cells[1][0] = true;
      shapes[2].cells[1][1] = true;

      //reverse L back
      shapes[3] = new ShapeData();
      shapes[3].name = "GRID";
      shapes[3].color = Color.valueOf("59CB86FF");
      shapes[3].cells = new boolean[2][2];
      // Only the bottom-right cell is empty.
      shapes[3].cells[0][0] = true;
      shapes[3].cells[0][1] = true;
      shapes[3].cells[1][0] = false;
      shapes[3].cells[1][1] = true;

      //reverse L 90D
      shapes[4] = new ShapeData();
      shapes[4].name = "GRID";
      shapes[4].color = Color.valueOf("59CB86FF");
      shapes[4].cells = new boolean[2][2];
      // Only the top-right cell is empty; shapes 1 to 4 are the four rotations of one shape and
      // share one color.
      shapes[4].cells[0][0] = true;
      shapes[4].cells[0][1] = true;
      shapes[4].cells[1][0] = true;
      shapes[4].cells[1][1] = false;

      //single piece
      shapes[5] = new ShapeData();
      shapes[5].name = "GRID";
      shapes[5].color = Color.valueOf("7E8ED5FF");
      // This is a 1x1 shape, but Piece sizes it as two cells wide and tall (132 pixels), so it
      // fills a slot like the 2x2 shapes.
      shapes[5].cells = new boolean[1][1];
      shapes[5].cells[0][0] = true;

      //2 in column
      shapes[6] = new ShapeData();
      shapes[6].name = "GRID";
      shapes[6].color = Color.valueOf("FFC63EFF");
      // One column of two rows; Piece pads its width to 132 pixels, as it does for any single
      // column.
      shapes[6].cells = new boolean[1][2];
      shapes[6].cells[0][0] = true;
      shapes[6].cells[0][1] = true;

      //2 in row
      shapes[7] = new ShapeData();
      shapes[7].name = "GRID";
      shapes[7].color = Color.valueOf("FFC63EFF");
      // Two columns of one row; Piece pads its height to 132 pixels.
      shapes[7].cells = new boolean[2][1];
      shapes[7].cells[0][0] = true;
      shapes[7].cells[1][0] = true;

      //3 in column
      shapes[8] = new ShapeData();
      shapes[8].name = "GRID";
      shapes[8].color = Color.valueOf("ED954AFF");
      // The height is 3*68-4 = 200 pixels.
      shapes[8].cells = new boolean[1][3];
      shapes[8].cells[0][0] = true;
      shapes[8].cells[0][1] = true;
      shapes[8].cells[0][2] = true;

      //3 in row
      shapes[9] = new ShapeData();
      shapes[9].name = "GRID";
      shapes[9].color = Color.valueOf("ED954AFF");
      shapes[9].cells = new boolean[3][1];
      shapes[9].cells[0][0] = true;
      shapes[9].cells[1][0] = true;
      shapes[9].cells[2][0] = true;

      //4 in column
      shapes[10] = new ShapeData();
      shapes[10].name = "GRID";
      shapes[10].color = Color.valueOf("E76A82FF");
      shapes[10].cells = new boolean[1][4];
      shapes[10].cells[0][0] = true;
      shapes[10].cells[0][1] = true;
      shapes[10].cells[0][2] = true;
      shapes[10].cells[0][3] = true;

      //4 in row
      shapes[11] = new ShapeData();
      shapes[11].name = "GRID";
      shapes[11].color = Color.valueOf("E76A82FF");
      shapes[11].cells = new boolean[4][1];
      shapes[11].cells[0][0] = true;
      shapes[11].cells[1][0] = true;
      shapes[11].cells[2][0] = true;
      shapes[11].cells[3][0] = true;

      //5 in column
      shapes[12] = new ShapeData();
      shapes[12].name = "GRID";
      shapes[12].color = Color.valueOf("DC6555FF");
      shapes[12].cells = new boolean[1][5];
      shapes[12].cells[0][0] = true;
      shapes[12].cells[0][1] = true;
      shapes[12].cells[0][2] = true;
      shapes[12].cells[0][3] = true;
      shapes[12].cells[0][4] = true;

      //5 in row
      shapes[13] = new ShapeData();
      shapes[13].name = "GRID";
      shapes[13].color = Color.valueOf("DC6555FF");
      // This is the widest shape at 336 pixels (5*68-4), so its centre slot targetX is -336/4/100
      // = -0.84 units.
      shapes[13].cells = new boolean[5][1];
      shapes[13].cells[0][0] = true;
      shapes[13].cells[1][0] = true;
      shapes[13].cells[2][0] = true;
      shapes[13].cells[3][0] = true;
      shapes[13].cells[4][0] = true;

      //big square
      shapes[14] = new ShapeData();
      shapes[14].name = "GRID";
      shapes[14].color = Color.valueOf("4DD5B0FF");
      // Its nine filled cells are the largest count in the table.
      shapes[14].cells = new boolean[3][3];
      shapes[14].cells[0][0] = true;
      shapes[14].cells[0][1] = true;
      shapes[14].cells[0][2] = true;
      shapes[14].cells[1][0] = true;
      shapes[14].cells[1][1] = true;
      shapes[14].cells[1][2] = true;
      shapes[14].cells[2][0] = true;
      shapes[14].cells[2][1] = true;
      shapes[14].cells[2][2] = true;

      //bottom-right 3x3 corner
      shapes[15] = new ShapeData();
      shapes[15].name = "GRID";
      shapes[15].color = Color.valueOf("5CBEE4FF");
      // The filled cells are the bottom row plus the right column, five in all.
      shapes[15].cells = new boolean[3][3];
      shapes[15].cells[0][0] = true;
      shapes[15].cells[0][1] = false;
      shapes[15].cells[0][2] = false;
      shapes[15].cells[1][0] = true;
      shapes[15].cells[1][1] = false;
      shapes[15].cells[1][2] = false;
      shapes[15].cells[2][0] = true;
      shapes[15].cells[2][1] = true;
      shapes[15].cells[2][2] = true;

      //top-right 3x3 corner
      shapes[16] = new ShapeData();
      shapes[16].name = "GRID";
      shapes[16].color = Color.valueOf("5CBEE4FF");
      // The filled cells are the top row plus the right column.
      shapes[16].cells = new boolean[3][3];
      shapes[16].cells[0][0] = false;
      shapes[16].cells[0][1] = false;
      shapes[16].cells[0][2] = true;
      shapes[16].cells[1][0] = false;
      shapes[16].cells[1][1] = false;
      shapes[16].cells[1][2] = true;
      shapes[16].cells[2][0] = true;
      shapes[16].cells[2][1] = true;
      shapes[16].cells[2][2] = true;

      //top-left 3x3 corner
      shapes[17] = new ShapeData();
      shapes[17].name = "GRID";
      shapes[17].color = Color.valueOf("5CBEE4FF");
      // The filled cells are the left column plus the top row.
      shapes[17].cells = new boolean[3][3];
      shapes[17].cells[0][0] = true;
      shapes[17].cells[0][1] = true;
      shapes[17].cells[0][2] = true;
      shapes[17].cells[1][0] = false;
      shapes[17].cells[1][1] = false;
      shapes[17].cells[1][2] = true;
      shapes[17].cells[2][0] = false;
      shapes[17].cells[2][1] = false;
      shapes[17].cells[2][2] = true;

      //bottom-left 3x3 corner
      shapes[18] = new ShapeData();
      shapes[18].name = "GRID";
      shapes[18].color = Color.valueOf("5CBEE4FF");
      // The filled cells are the left column plus the bottom row; shapes 15 to 18 are the four
      // corner rotations and share one color.
      shapes[18].cells = new boolean[3][3];
      shapes[18].cells[0][0] = true;
      shapes[18].cells[0][1] = true;
      shapes[18].cells[0][2] = true;
      shapes[18].cells[1][0] = true;
      shapes[18].cells[1][1] = false;
      shapes[18].cells[1][2] = false;
      shapes[18].cells[2][0] = true;
      shapes[18].cells[2][1] = false;
      shapes[18].cells[2][2] = false;

      /**
       * last 5 shapes
       */
      shapes[19] = new ShapeData();
      shapes[19].name = "GRID";
      shapes[19].color = Color.valueOf("C878D1FF");
      shapes[19].cells = new boolean[3][3];
      shapes[19].cells[0][0] = false;
      shapes[19].cells[0][1] = false;
      shapes[19].cells[0][2] = true;
      shapes[19].cells[1][0] = true;
      shapes[19].cells[1][1] = true;
      shapes[19].cells[1][2] = true;
      shapes[19].cells[2][0] = false;
      shapes[19].cells[2][1] = false;
      shapes[19].cells[2][2] = true;

      shapes[20] = new ShapeData();
      shapes[20].name = "GRID";
      shapes[20].color = Color.valueOf("C878D1FF");
      // The filled cells are the left column plus the middle row.
      shapes[20].cells = new boolean[3][3];
      shapes[20].cells[0][0] = true;
      shapes[20].cells[0][1] = true;
      shapes[20].cells[0][2] = true;
      shapes[20].cells[1][0] = false;
      shapes[20].cells[1][1] = true;
      shapes[20].cells[1][2] = false;
      shapes[20].cells[2][0] = false;
      shapes[20].cells[2][1] = true;
      shapes[20].cells[2][2] = false;

      shapes[21] = new ShapeData();
      shapes[21].name = "GRID";
      shapes[21].color = Color.valueOf("C878D1FF");
      // The filled cells are the bottom row plus the middle column.
      shapes[21].cells = new boolean[3][3];
      shapes[21].cells[0][0] = true;
      shapes[21].cells[0][1] = false;
      shapes[21].cells[0][2] = false;
      shapes[21].cells[1][0] = true;
      shapes[21].cells[1][1] = true;
      shapes[21].cells[1][2] = true;
      shapes[21].cells[2][0] = true;
      shapes[21].cells[2][1] = false;
      shapes[21].cells[2][2] = false;

      shapes[22] = new ShapeData();
      shapes[22].name = "GRID";
      shapes[22].color = Color.valueOf("C878D1FF");
      // The filled cells are the right column plus the middle row; shapes 19 to 22 are the four
      // rotations of one shape and share one color.
      shapes[22].cells = new boolean[3][3];
      shapes[22].cells[0][0] = false;
      shapes[22].cells[0][1] = true;
      shapes[22].cells[0][2] = false;
      shapes[22].cells[1][0] = false;
      shapes[22].cells[1][1] = true;
      shapes[22].cells[1][2] = false;
      shapes[22].cells[2][0] = true;
      shapes[22].cells[2][1] = true;
      shapes[22].cells[2][2] = true;

      //plus piece
      shapes[23] =new ShapeData();
      shapes[23].name = "GRID";
      shapes[23].color = Color.valueOf("7F8ED4FF");
      // The filled cells are the middle row plus the middle column; as index 23, this shape is
      // drawn only at difficulty 2.
      shapes[23].cells = new boolean[3][3];
      shapes[23].cells[0][0] = false;
      shapes[23].cells[0][1] = true;
      shapes[23].cells[0][2] = false;
      shapes[23].cells[1][0] = true;
      shapes[23].cells[1][1] = true;
      shapes[23].cells[1][2] = true;
      shapes[23].cells[2][0] = false;
      shapes[23].cells[2][1] = true;
      shapes[23].cells[2][2] = false;

      pieces = new Piece[3];
      // A quarter of the design width in world units, the distance of the side slots from the
      // centre.
      float offset = MainGame.designWidth / 4f / 100f;
      // Each constructor calls pickShape, which is why the table above has to be complete first.
      pieces[0] = new Piece(world, -0.66f - offset, board, Alignment.LEFE);
      pieces[1] = new Piece(world, -0.66f, board, Alignment.CENTER);
      pieces[2] = new Piece(world, offset - 0.66f, board, Alignment.RIGHT);

      // As stage actors, the pieces receive act, draw and touch events from the stage.
      for (final Piece piece : pieces)
         stage.addActor(piece);
   }

   /**
    * This only changes each piece's limit; shapes already in the tray stay until their next
    * respawn.
    */
   public final void setDifficulty(int difficulty)
   {
      for (final Piece piece : pieces)
         piece.setDifficulty(difficulty);
   }

   public final ShapeData[] getVisibleShapes()
   {
      // A null entry means that piece is hidden, following Piece.getShape.
      for (int i = 0; i < pieces.length; i++)
         visibleShapes[i] = pieces[i].getShape();
      return this.visibleShapes;
   }

   public final void spawnNext()
   {
      // All three pieces must be hidden, whether placed or hidden by hideAll, before any is
      // refilled. The popup sound plays once per refill, and respawn sets each piece sliding in
      // from its side.
      if (!pieces[0].isVisible() && !pieces[1].isVisible() && !pieces[2].isVisible())
      {
         Assets.playSound(Assets.popupSound);
         for (final Piece piece : pieces)
            piece.respawn();
      }
   }

   public final void hideAll()
   {
      // After this, getVisibleShapes returns only nulls, and the next spawnNext call deals a full
      // set.
      for (int i = 0; i < pieces.length; i++)
      {
         pieces[i].setVisible(false);
      }
   }
}
