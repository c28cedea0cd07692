/*
 * Holds a dotted version as an int array, exposing the first three parts as major, minor and patch
 * and keeping any further parts separately. Comparisons look only at the first three parts, while
 * equals and hashCode also include the extras.
 */
package metadata

abstract class BinaryVersion(vararg numbers: Int) {
    private val numbers: IntArray
    val major: Int
    val minor: Int
    private val patch: Int

    private val extraVersions: List<Int>

    init {
        this.numbers = numbers
        // Absent parts become -1, so BinaryVersion(2) has minor and patch -1.
        this.major = numbers.getOrNull(0) ?: -1
        this.minor = numbers.getOrNull(1) ?: -1
        this.patch = numbers.getOrNull(2) ?: -1
        this.extraVersions =
            if (numbers.size > 3) {
                // More than 1024 parts throws IllegalArgumentException; parts beyond the third are
                // copied into their own list.
                require(numbers.size <= 1024) {
                    "BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}."
                }
                numbers.asList().subList(3, numbers.size).toList()
            } else {
                listOf()
            }
    }

    val versionArray: IntArray
        get() = numbers

    /** Compares the given version with the [major], [minor], and [patch] numbers. */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) {
            return true
        }

        if (this.major < major) {
            return false
        }

        if (this.minor > minor) {
            return true
        }

        if (this.minor < minor) {
            return false
        }

        // Equal major and minor fall through to patch: 1.5.2 against (1, 5, 3) returns false,
        // against (1, 5, 2) true.
        if (this.patch < patch) {
            return false
        }

        return true
    }

    /** Compares this version with the given one. */
    fun isAtLeast(version: BinaryVersion): Boolean =
        isAtLeast(version.major, version.minor, version.patch)

    /** Compares the given version with the [major], [minor], and [patch] numbers. */
    fun isAtMost(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major < major) {
            return true
        }

        if (this.major > major) {
            return false
        }

        if (this.minor < minor) {
            return true
        }

        if (this.minor > minor) {
            return false
        }

        if (this.patch > patch) {
            return false
        }

        return true
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val that = other as BinaryVersion
        return this.major == that.major &&
            this.minor == that.minor &&
            this.patch == that.patch &&
            this.extraVersions == that.extraVersions
    }

    /** Checks whether this version is compatible with [ourVersion]. */
    protected fun isCompatibleWith(ourVersion: BinaryVersion): Boolean =
        if (this.major == 0) {
            // A 0 major needs an exact minor match with ourVersion; otherwise majors must match
            // and this minor may not exceed ours, so 1.4 fits 1.6 but 1.7 does not.
            ourVersion.major == 0 && this.minor == ourVersion.minor
        } else {
            this.major == ourVersion.major && this.minor <= ourVersion.minor
        }

    override fun hashCode(): Int {
        var result = major
        // Each step computes 32 times the running value plus the next field, wrapping on overflow;
        // 1.2.3 gives 34, then 1091, before the extras are folded in.
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraVersions.hashCode()
        return result
    }

    override fun toString(): String {
        val array = versionArray
        val list = ArrayList<Int>()
        for (elem in array) {
            // Printing stops at the first -1, so parts (1, -1, 3) print as 1 and an empty array
            // prints unknown.
            if (elem == end) {
                break
            } else {
                list.add(elem)
            }
        }
        return if (list.isEmpty()) "unknown" else list.joinToString(".")
    }

    companion object {
        private const val end = -1
    }
}
