/*
 * Turns Box2D contact begins into board previews, using the ShapeData stored on both fixtures. An
 * EDGE fixture on either side clears the preview and nothing else happens. Otherwise a GRID
 * fixture takes the other fixture's column and row and is passed to preview. An ERASER fixture is
 * handled the same way and passed to previewBlocked, but only while the screen's eraser is not
 * flying. The ShapeData objects are changed in place, and the board and eraser are reached through
 * the GameScreen fields.
 */
package com.obvitor.studio.dont.pileup.screen;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.obvitor.studio.dont.pileup.actors.ShapeData;

final class ContactHandler implements ContactListener {
    final GameScreen screen;

    ContactHandler(GameScreen screen) {
        this.screen = screen;
    }


    @Override
    public final void beginContact(Contact contact) {
        // Every fixture must carry ShapeData as user data: any other type fails this cast, and a
        // null one fails when its name is read.
        ShapeData shapeA = (ShapeData) contact.getFixtureA().getUserData();
        ShapeData shapeB = (ShapeData) contact.getFixtureB().getUserData();

        System.out.println("parameterA.ACTOR_NAME= " + shapeA.name);
        // EDGE wins over every other tag, so an EDGE–GRID contact only clears the preview.
        if (shapeA.name.startsWith("EDGE") || shapeB.name.startsWith("EDGE")) {
            screen.board.preview(null);
        } else {

            // The GRID side takes the other fixture's column and row before the preview. If both
            // are GRID, A is used.
            if (shapeA.name.startsWith("GRID")) {
                shapeA.column = shapeB.column;
                shapeA.row = shapeB.row;
                screen.board.preview(shapeA);
            } else if (shapeB.name.startsWith("GRID")) {
                shapeB.column = shapeA.column;
                shapeB.row = shapeA.row;
                screen.board.preview(shapeB);
            }

            // ERASER contacts are ignored while the eraser is flying. A null eraser counts as not
            // flying.
            if (screen.eraser == null || !screen.eraser.isFlying()) {

                // This check does not depend on the GRID branch, so a GRID–ERASER contact triggers
                // both preview and previewBlocked; by then the GRID side already holds the
                // eraser's column and row.
                if (shapeA.name.startsWith("ERASER")) {
                    shapeA.column = shapeB.column;
                    shapeA.row = shapeB.row;
                    screen.board.previewBlocked(shapeA);
                } else if (shapeB.name.startsWith("ERASER")) {
                    shapeB.column = shapeA.column;
                    shapeB.row = shapeA.row;
                    screen.board.previewBlocked(shapeB);
                }
            }
        }
    }


    /**
     * Ending, pre-solve and post-solve callbacks do nothing, so a preview stays until a later
     * contact replaces or clears it.
     */
    @Override
    public final void endContact(Contact contact) {

    }


    @Override
    public final void postSolve(Contact contact, ContactImpulse impulse) {

    }


    @Override
    public final void preSolve(Contact contact, Manifold oldManifold) {

    }
}
