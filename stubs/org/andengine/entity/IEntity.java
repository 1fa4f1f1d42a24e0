// Stand-in for the engine's IEntity: the members the game calls through the interface.
package org.andengine.entity;

public interface IEntity {
	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	void sortChildren();
}
