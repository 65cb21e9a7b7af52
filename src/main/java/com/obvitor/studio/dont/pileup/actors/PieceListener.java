/*
 * Handles dragging one Piece. touchDown (refused while the piece is still sliding in) and
 * touchDragged make the piece full size and keep it under the pointer. touchUp asks the Board to
 * place it, hiding the piece on success or returning it shrunk to its slot otherwise, and then has
 * the board check for full lines.
 */
package com.obvitor.studio.dont.pileup.actors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.dont.pileup.assets.Assets;

final class PieceListener extends ClickListener
{
   final Piece piece;
   private final Board board;

   PieceListener(Piece piece, Board board)
   {
      this.piece = piece;
      this.board = board;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
   {
      if (piece.moving)
         return false;
      System.out.println("-------------------x:"+x);
      piece.shrunk = false;
      // Pointer coordinates are actor-local pixels, so the piece is centred on the pointer
      // horizontally and lifted one tile (0.64 units) above it.
      piece.x = x / 100f + piece.targetX - piece.width / 2 / 100f;
      piece.y = y / 100f + Piece.originY + 0.64f;
      return true;
   }

   @Override
   public final void touchDragged(InputEvent event, float x, float y, int pointer)
   {
      piece.x = x / 100f + piece.targetX - piece.width / 2 / 100f;
      piece.y = y / 100f + Piece.originY + 0.64f;
      super.touchDragged(event, x, y, pointer);
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
   {
      if (board.place())
      {
         Assets.playSound(Assets.matchSound);
         piece.setVisible(false);
      }
      else
      {
         Assets.playSound(Assets.mergeFailSound);
         piece.shrunk = true;
         piece.x = piece.targetX;
         piece.y = Piece.originY;
      }
      board.findFullLines();
      super.touchUp(event, x, y, pointer, button);
   }
}
