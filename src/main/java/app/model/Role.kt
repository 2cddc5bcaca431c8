package app.model

/**
 * Roles an account can have; stored lowercased and read back with valueOf of the uppercased name.
 */
enum class Role {
    USER,
    ADMIN
}
