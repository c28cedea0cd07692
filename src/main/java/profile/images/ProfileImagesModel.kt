/*
 * One avatar image at one dimension; id and name repeat across all of an avatar's dimensions.
 */
package profile.images

data class ProfileImagesModel(
    var id: Int,
    var name: String,
    var image_dimension: String,
    var image: String
)
