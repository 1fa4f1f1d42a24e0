// Stand-in for the TMX extension's TMXLoader: parses a Tiled map (XML) from the assets with the
// JDK's parser. Layers become entities of tiles x tile size; object groups keep their properties
// and objects (integer x, y, width, height and properties). A missing or bad file throws.
package org.andengine.extension.tmx;

import android.content.res.AssetManager;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TMXLoader {
	private final AssetManager mAssetManager;

	/**
	 * The texture and vertex buffer managers are ignored here, while the engine's loader uses them
	 * to load tileset textures and build the layers' buffers.
	 */
	public TMXLoader(final AssetManager pAssetManager, final TextureManager pTextureManager,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		mAssetManager = pAssetManager;
	}

	public TMXTiledMap loadFromAsset(final String pAssetPath) throws TMXLoadException {
		try (InputStream in = mAssetManager.open(pAssetPath)) {
			final Element map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getDocumentElement();
			final TMXTiledMap tiledMap = new TMXTiledMap();
			final NodeList nodes = map.getChildNodes();
			for (int i = 0; i < nodes.getLength(); i++) {
				if (!(nodes.item(i) instanceof Element)) {
					continue;
				}
				final Element element = (Element) nodes.item(i);
				// Only layer sizes and object groups are read, and tilesets, tile data and map
				// properties are skipped, where the engine's loader keeps each layer's tiles, the
				// tilesets and the map properties.
				if (element.getTagName().equals("layer")) {
					tiledMap.getTMXLayers().add(new TMXLayer(
							number(element, "width") * number(map, "tilewidth"),
							number(element, "height") * number(map, "tileheight")));
				} else if (element.getTagName().equals("objectgroup")) {
					tiledMap.getTMXObjectGroups().add(readObjectGroup(element));
				}
			}
			return tiledMap;
		} catch (final Exception e) {
			throw new TMXLoadException(e);
		}
	}

	private static TMXObjectGroup readObjectGroup(final Element pGroup) {
		final TMXObjectGroup group = new TMXObjectGroup();
		final NodeList nodes = pGroup.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			final Node node = nodes.item(i);
			if (node.getNodeName().equals("properties")) {
				readProperties((Element) node, group.getTMXObjectGroupProperties());
			} else if (node.getNodeName().equals("object")) {
				final Element element = (Element) node;
				final TMXObject object = new TMXObject(number(element, "x"), number(element, "y"),
						number(element, "width"), number(element, "height"));
				final NodeList properties = element.getElementsByTagName("properties");
				if (properties.getLength() > 0) {
					readProperties((Element) properties.item(0), object.getTMXObjectProperties());
				}
				group.getTMXObjects().add(object);
			}
		}
		return group;
	}

	private static void readProperties(final Element pProperties, final java.util.List<TMXProperty> pList) {
		final NodeList properties = pProperties.getElementsByTagName("property");
		for (int i = 0; i < properties.getLength(); i++) {
			final Element property = (Element) properties.item(i);
			pList.add(new TMXProperty(property.getAttribute("name"), property.getAttribute("value")));
		}
	}

	/** An integer attribute; absent is 0, and Tiled's decimals are cut to whole pixels. */
	private static int number(final Element pElement, final String pName) {
		final String value = pElement.getAttribute(pName);
		return value.isEmpty() ? 0 : (int) Float.parseFloat(value);
	}
}
