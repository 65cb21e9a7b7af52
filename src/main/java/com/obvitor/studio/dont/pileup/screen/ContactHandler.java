package com.obvitor.studio.dont.pileup.screen;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.obvitor.studio.dont.pileup.actors.ShapeData;

/**
 * Drives placement previews from fixture contacts. Every fixture must carry ShapeData with a
 * non-null name, or the cast or the prefix checks fail.
 */
final class ContactHandler implements ContactListener {
    final GameScreen screen;

    ContactHandler(GameScreen screen) {
        this.screen = screen;
    }


    @Override
    public final void beginContact(Contact contact) {
        ShapeData parameterA = (ShapeData) contact.getFixtureA().getUserData();
        ShapeData parameterB = (ShapeData) contact.getFixtureB().getUserData();

        System.out.println("parameterA.ACTOR_NAME= " + parameterA.name);
        // Touching an edge clears any preview, whatever the other fixture is.
        if (parameterA.name.startsWith("EDGE") || parameterB.name.startsWith("EDGE")) {
            screen.board.preview(null);
        } else {

            // The GRID side takes the other fixture's size before the preview. If both are GRID, A
            // is used.
            if (parameterA.name.startsWith("GRID")) {
                parameterA.width = parameterB.width;
                parameterA.height = parameterB.height;
                screen.board.preview(parameterA);
            } else if (parameterB.name.startsWith("GRID")) {
                parameterB.width = parameterA.width;
                parameterB.height = parameterA.height;
                screen.board.preview(parameterB);
            }

            // ERASER contacts are ignored while the eraser is flying. A null eraser counts as not
            // flying.
            if (screen.eraser == null || !screen.eraser.isFlying()) {

                if (parameterA.name.startsWith("ERASER")) {
                    parameterA.width = parameterB.width;
                    parameterA.height = parameterB.height;
                    screen.board.previewBlocked(parameterA);
                } else if (parameterB.name.startsWith("ERASER")) {
                    parameterB.width = parameterA.width;
                    parameterB.height = parameterA.height;
                    screen.board.previewBlocked(parameterB);
                }
            }
        }
    }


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
