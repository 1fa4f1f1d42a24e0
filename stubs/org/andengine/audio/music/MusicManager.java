// Stand-in for the engine's MusicManager: there is no sound device to manage.
package org.andengine.audio.music;

public class MusicManager {
}
