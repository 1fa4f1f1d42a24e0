/*
 * Listens for Box2D contacts and plays a matching sound when a ball hits a wall, ban or net
 * fixture fast enough, with volume scaled by the impact speed. Bodies are recognised by the "type"
 * entry of the string map each body carries as user data, matched in either fixture order. A ban
 * hit also calls GameScene.hitBan. When the scene's mud particle objects exist, it also turns on
 * mud particles at the contact point.
 */
package com.talrotor.scene;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.daldatia.activity.GameActivity;
import com.talrotor.manager.SFXManager;

import java.util.HashMap;

public class WorldContact implements ContactListener
{
	protected final GameActivity mParent;
	protected final GameScene mGame;

	public WorldContact(final GameActivity pParent,final GameScene pGame) 
	{		
		mParent = pParent;
		mGame = pGame;
	}
	
	public boolean isTouching(Contact contact, String actualA, String expectedA, String actualB, String expectedB)
	{
		// Returns false when either type is null. Otherwise the pair must match in either order,
		// and only then does the contact's own touching state decide.
		if(actualA == null || actualB == null)
			return false;
		
		if((actualB.equals(expectedA) && actualA.equals(expectedB)) || (actualA.equals(expectedA) && actualB.equals(expectedB)))
		{
			return contact.isTouching();
		}
		
		return false;
	}
	
	/**
	 * Looks up key in a first, then in b, returning null when neither map has it.
	 */
	public String findUserData(HashMap<String, String>a, HashMap<String, String>b, String key)
	{
		if(a.containsKey(key))
			return a.get(key);
		else if(b.containsKey(key))
			return b.get(key);
		
		return null;
	}
	private Vector2 mScratchVector1;
    private Vector2 mScratchVector2;
	private float force;
	@Override
	public void beginContact(Contact contact) 
	{
		HashMap<String, String> a = (HashMap<String, String>)contact.getFixtureA().getBody().getUserData();
		HashMap<String, String> b = (HashMap<String, String>)contact.getFixtureB().getBody().getUserData();
		// Uses the first world-manifold point as the contact point.
		mScratchVector1 = contact.getWorldManifold().getPoints()[0];
		mScratchVector2 = contact.getFixtureA().getBody().getLinearVelocityFromWorldPoint(mScratchVector1);
		// Vector2.sub works in place, leaving the velocity of A minus that of B at that point.
		mScratchVector2.sub(contact.getFixtureB().getBody().getLinearVelocityFromWorldPoint(mScratchVector1));
		// relative speed of the two bodies at the contact point
		force = mScratchVector2.len();
		contact.getWorldManifold().getNormal();
		// Only impacts above 8 make a sound. Volume is (20 + 80 * min(force, 10)) / 1000, so a
		// force just over 8 gives about 0.66, force 9 gives 0.74, and any force of 10 or more
		// gives 0.82.
		if(force>8)
		{
			if(isTouching(contact, a.get("type"), "wall", b.get("type"), "ball"))
			{
				 // HIT WALLS
				if(force>8)
					SFXManager.playsBounceSound(1, (20+80f*(force>10? 10:force))/10/100);
				
			}else if(isTouching(contact, a.get("type"), "ban", b.get("type"), "ball"))
			{
				mGame.hitBan();
				if(mGame.mudParticleSystem!=null&&mGame.mudppe!=null){
					// Sets mudTime to 0.1 and enables particle spawning at the hit point; if
					// either particle object is null, only hitBan and the sound run.
					mGame.mudTime=0.1f;
					mGame.mudParticleSystem.setParticlesSpawnEnabled(true);
					// Multiplies the physics position by the pixel-to-metre ratio to place the
					// particles in scene units.
					mGame.mudppe.setCenter(mScratchVector1.x*PIXEL_TO_METER_RATIO_DEFAULT,
							mScratchVector1.y*PIXEL_TO_METER_RATIO_DEFAULT);
				}
				SFXManager.playsRimSound(1, (20+80f*(force>10? 10:force))/10/100);
			}else if(isTouching(contact, a.get("type"), "net", b.get("type"), "ball"))
			{
				SFXManager.playsHitNetSound(1, (20+80f*(force>10? 10:force))/10/100);
			}
		}
		
		
		
		
			
	}

	@Override
	public void endContact(Contact contact) 
	{
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) 
	{
		
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) 
	{
		
	}

}
