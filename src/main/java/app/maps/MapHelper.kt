/*
 * Companion helpers that return an empty read-only map, or copy a map into a LinkedHashMap that
 * keeps the source map's iteration order.
 */
package app.maps

/**
 * Map的辅助工具类
 */
internal class MapHelper : MapHelperBase() {
    companion object {
        /**
         * 返回一个空的Map
         */
        fun <K, V> emptyMap(): Map<K, V> = kotlin.collections.emptyMap()

        /**
         * 将传入的Map转换成带顺序的Map
         *
         * @param map 传入的Map
         *
         * @return 带顺序的Map
         */
        fun <K, V> toLinkedMap(map: Map<out K, V>): Map<K, V> = LinkedHashMap(map)
    }
}
