/*
 * Builds two static, full-width, zero-height edges 374 px above and below the design centre. Their
 * category 8 with mask 4 means they touch only the eraser, and Walls itself draws nothing.
 */
package com.obvitor.studio.dont.pileup.actors;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.dont.pileup.screen.MainGame;

public final class Walls extends Actor {

	public Walls(World world) {		
		ShapeData shapeData = new ShapeData();
		shapeData.name = "EDGE";
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.StaticBody;
		bodyDef.position.y = -3.74f;
		Body body = world.createBody(bodyDef);
		PolygonShape polyshape = new PolygonShape(); // scaled to meter
		// Half-width is half the design width in metres; half-height is 0.
		polyshape.setAsBox(MainGame.designWidth/2f/100f, 0);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = polyshape;
		fixtureDef.filter.categoryBits = 8;       
		fixtureDef.filter.maskBits = 4;
		body.createFixture(fixtureDef).setUserData(shapeData);
		// The same BodyDef and FixtureDef serve the upper edge, and both fixtures share one
		// ShapeData.
		bodyDef.position.y = 3.74f;
		Body body2 = world.createBody(bodyDef);
		body2.createFixture(fixtureDef).setUserData(shapeData);
		polyshape.dispose();
	}


}
