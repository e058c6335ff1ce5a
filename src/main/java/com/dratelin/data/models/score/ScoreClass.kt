package com.dratelin.data.models.score

/**
 * A score's class, stored by name; no class is named anywhere yet.
 */
enum class ScoreClass
