package app.room

/**
 * Declares no members of its own beyond what u1.d_2 provides.
 */
class EmptyCallbackHandler : u1.d_2
