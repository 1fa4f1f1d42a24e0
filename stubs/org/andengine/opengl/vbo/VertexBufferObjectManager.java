// Stand-in for the engine's VertexBufferObjectManager: there are no GL buffers to manage.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
