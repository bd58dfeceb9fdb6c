/*
 * An injectable singleton AuthenticationProvider with an empty constructor and no other members.
 */
package com.prilano.CBapp.distribution;

import com.prilano.CBapp.auth.AuthenticationProvider;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DistributionService implements AuthenticationProvider
{
	@Inject
	public DistributionService()
	{
	}
}
