/*
 * Pairs the entity and Santander banner lists produced by the advertisements response mapper.
 */
package net.cyritro.campusdigitalservices.data.model.advertisements

import java.util.ArrayList

class BannerList(val entityCampusDigitalBanners: ArrayList<CampusDigitalBanner>,
                 val santanderCampusDigitalBanners: ArrayList<CampusDigitalBanner>)
