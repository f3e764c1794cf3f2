/*
 * Declares an internal class that has no members or behavior.
 */
package net.cyritro.campusdigital.accesscontrol.data.repository

internal class GetAccessControlConfigRepository
