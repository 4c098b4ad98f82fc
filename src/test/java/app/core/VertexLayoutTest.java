package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/** The engine's vertex packing: each attribute's byte offset and the vertex stride meshes use. */
public class VertexLayoutTest {
    @Test
    public void packsAttributesByTheirTypeWidth() {
        // The particle batch's layout: float position, texture coordinates, colour and size.
        VertexAttribute position = new VertexAttribute(1, 3, "a_position");
        VertexAttribute texCoord = new VertexAttribute(16, 2, "a_texCoord0");
        VertexAttribute color = new VertexAttribute(2, 4, "a_color");
        VertexAttribute size = new VertexAttribute(512, 4, "a_sizeAndRotation");
        VertexLayout layout = new VertexLayout(position, texCoord, color, size);
        assertEquals(0, position.location);
        assertEquals(12, texCoord.location);
        assertEquals(20, color.location);
        assertEquals(36, size.location);
        assertEquals(52, layout.stride);
        // Four packed colour bytes (usage 4) take one float's room.
        VertexLayout packed = new VertexLayout(new VertexAttribute(1, 3, "a_position"), new VertexAttribute(4, 4, "a_color"));
        assertEquals(16, packed.stride);
    }

    @Test
    public void rejectsAnEmptyLayout() {
        assertThrows(IllegalArgumentException.class, () -> new VertexLayout());
    }
}
