// Stand-in for the engine's SoundManager: there is no sound device to manage.
package org.andengine.audio.sound;

public class SoundManager {
}
