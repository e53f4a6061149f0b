// Stand-in for the image loader's data source kind under its shortened name; says where a loaded image came from.
package b.b.a.c;

public enum a_2 {
    /**
     * The loader's real enum also has LOCAL, RESOURCE_DISK_CACHE and MEMORY_CACHE.
     */
    REMOTE, DATA_DISK_CACHE
}
