package app.maps

/**
 * Base of the map helpers (MapHelper); it holds no state of its own.
 */
abstract class MapHelperBase
