/*
 * A tray piece is a Box2D dynamic body whose position is set each frame from the x and y fields,
 * then drawn as a grid of tiles from a randomly chosen ShapeData. Positions are in world units of
 * 100 design pixels, with the origin at the screen centre. pickShape picks the shape, sizes the
 * actor and places the piece off-screen on its side; respawn then sets moving so act slides it
 * into its slot. PieceListener rewrites x, y and shrunk while the piece is dragged, and shrunk
 * halves the drawn tiles.
 */
package com.obvitor.studio.dont.pileup.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.dont.pileup.assets.Assets;
import com.obvitor.studio.dont.pileup.screen.MainGame;

public final class Piece extends Actor
{
   /**
    * This is the resting height of every slot, 70 design pixels above the bottom edge:
    * -designHeight/200 is the bottom in world units, and 140/200 adds 0.7.
    */
   static float originY = (-MainGame.designHeight + 140) / 2f / 100f;
   boolean shrunk;
   boolean moving = false;
   float x;
   float y;
   float targetX;
   float width;
   private float height;
   private ShapeData shape;
   private Body body;
   private Alignment side;
   /**
    * This is the inclusive upper index for MathUtils.random(0, shapeLimit), so 18 allows shapes 0
    * to 18.
    */
   private int shapeLimit = 18;

   public Piece(World world, float x, Board board, Alignment side)
   {
      this.targetX = x;
      this.side = side;
      ShapeData shapeData = new ShapeData();
      shapeData.name = "GRID";
      BodyDef boxBodyDef = new BodyDef();
      boxBodyDef.type = BodyDef.BodyType.DynamicBody;
      body = world.createBody(boxBodyDef);
      PolygonShape box = new PolygonShape();
      // The box is 64 pixels square (0.64 units), with its corner at the body origin, the same
      // point draw uses as the grid's bottom-left.
      box.set(new float[]{0, 0, 0, 0.64f,
              0.64f, 0.64f,
              0.64f, 0});
      FixtureDef boxFixtureDef = new FixtureDef();
      boxFixtureDef.shape = box;
      boxFixtureDef.filter.categoryBits = 1 << 2;
      // The fixture is in category bit 2 and collides only with fixtures in categories 1 and 3.
      boxFixtureDef.filter.maskBits = 1 << 1 | 1 << 3;
      body.createFixture(boxFixtureDef).setUserData(shapeData);
      box.dispose();
      this.setPosition(MainGame.designWidth / 2f + this.targetX * 100f, MainGame.designHeight / 2f + originY * 100f);
      this.setSize(132, 132);
      this.x = this.targetX;
      y = originY;
      this.addListener(new PieceListener(this, board));
      pickShape();
   }

   private void pickShape()
   {
      this.setVisible(true);
      int id = MathUtils.random(0, shapeLimit);
      shape = PieceSpawner.shapes[id];
      body.getFixtureList().first().setUserData(shape);
      // Pixel size is 68 per cell (a 64-pixel tile plus a 4-pixel gap) minus the last gap, and a
      // single cell counts as two. So 1 column gives 132 and 3 columns give 200.
      if (shape.cells.length == 1)
         width = (shape.cells.length + 1) * 68f - 4f;
      else
         width = shape.cells.length * 68f - 4f;
      if (shape.cells[0].length == 1)
         height = (shape.cells[0].length + 1) * 68f - 4f;
      else
         height = shape.cells[0].length * 68f - 4f;
      this.setSize(width, height);
      y = originY;
      // offset/4 is half the shrunk width, because shrunk tiles step 34 pixels instead of 68, so
      // this centres the shrunk shape on its slot. For example, a 2-column shape gives an offset
      // of 132 and a centre targetX of -0.33.
      float offset = shape.cells.length * 68f - 4f;
      // each piece starts outside the screen on its own side and slides to its slot
      if (side == Alignment.LEFE)
      {
         x = -MainGame.designWidth / 2f / 100f - 1.6f;
         // The left slot centres on the quarter mark: -designWidth/4 pixels, shifted left by
         // offset/4.
         this.targetX = (-offset - MainGame.designWidth) / 4 / 100f;
      }
      else if (side == Alignment.CENTER)
      {
         // The centre piece keeps its x and instead rises from 1.6 units below the bottom edge.
         y = -MainGame.designHeight / 2f / 100f - 1.6f;
         this.targetX = -offset / 4 / 100f;
         x = this.targetX;
      }
      else
      {
         // The right piece starts at the right edge and moves left toward the three-quarter mark.
         x = MainGame.designWidth / 2f / 100f;
         this.targetX = (-offset + MainGame.designWidth) / 4 / 100f;
      }
      this.setPosition(MainGame.designWidth / 2f + this.targetX * 100f, MainGame.designHeight / 2f + originY * 100f);
      this.shrunk = true;
   }

   public final void respawn()
   {
      pickShape();
      moving = true;
   }

   public final void setDifficulty(int difficulty)
   {
      switch (difficulty)
      {
         case 0:
            shapeLimit = 18;
            break;
         case 1:
            shapeLimit = 22;
            break;
         case 2:
            shapeLimit = 23;
            break;
      }
   }

   @Override
   public final void act(float delta)
   {
      // Each side moves along one axis at 6 units per second. Reaching or passing the target snaps
      // the piece to it and clears moving, which ends the slide.
      if (moving)
         if (side == Alignment.LEFE && x != targetX)
            if (x < targetX)
               x = x + delta * 6;
            else
            {
               x = targetX;
               moving = false;
            }
         else if (side == Alignment.CENTER && y != originY)
            if (y < originY)
               y = y + delta * 6;
            else
            {
               y = originY;
               moving = false;
            }
         else if (side == Alignment.RIGHT && x != targetX)
            if (x > targetX)
               x = x - delta * 6;
            else
            {
               x = targetX;
               moving = false;
            }
      // The body is teleported every frame, so physics never moves the piece; draw reads the
      // position back from the body.
      body.setTransform(x, y, 0);
      super.act(delta);
   }

   public final ShapeData getShape()
   {
      // A hidden piece has been placed, so it reports no shape.
      return this.isVisible() ? shape : null;
   }

   @Override
   public final void draw(SpriteBatch batch, float parentAlpha)
   {
      super.draw(batch, parentAlpha);
      Vector2 position = body.getPosition();
      batch.setColor(shape.color);
      float worldX = position.x * 100f + MainGame.designWidth / 2f;
      float worldY = position.y * 100f + MainGame.designHeight / 2f;
      for (int x = 0; x < shape.cells.length; x++)
         for (int y = 0; y < shape.cells[0].length; y++)
            if (shape.cells[x][y])
               if (shrunk)
                  batch.draw(Assets.newTileSprite, worldX + 34f * x, worldY + 34f * y, 0, 0, 32, 32, 1, 1, 0);
               else
                  batch.draw(Assets.newTileSprite, worldX + 68f * x, worldY + 68f * y, 0, 0, 64, 64, 1, 1, 0);
   }
}
