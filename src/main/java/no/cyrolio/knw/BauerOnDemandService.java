/*
 * Inherits all behaviour from OnDemandService and adds nothing.
 */
package no.cyrolio.knw;

import com.renvolia.framework.player.OnDemandService;

public class BauerOnDemandService extends OnDemandService {

}
