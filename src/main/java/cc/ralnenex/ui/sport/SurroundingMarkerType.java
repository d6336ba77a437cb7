/*
 * Kinds of marker the map shows: rider indexes users, shop indexes shops, and other matches
 * neither in the info window.
 */
package cc.ralnenex.ui.sport;

enum SurroundingMarkerType
{
    rider,
    shop,
    other
}
