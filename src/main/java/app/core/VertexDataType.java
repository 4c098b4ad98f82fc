package app.core;

/**
 * Storage modes for mesh vertex data.
 */
public enum VertexDataType {
    /**
     * Vertex data kept in client memory rather than in a buffer object.
     */
    VertexArray,
    VertexBufferObject,
    VertexBufferObjectSubData,
    VertexBufferObjectWithVAO
}
